// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
package com.quicksdk.notifier;

public interface LogoutNotifier
{
	void onSuccess();
	void onFailed(String code, String msg);
}
