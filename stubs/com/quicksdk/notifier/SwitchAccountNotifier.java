// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier
{
	void onSuccess(UserInfo user);
	void onCancel();
	void onFailed(String code, String msg);
}
