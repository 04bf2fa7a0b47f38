// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
package com.quicksdk.notifier;

public interface PayNotifier
{
	void onSuccess(String orderID, String detail, String extra);
	void onCancel(String orderID);
	void onFailed(String orderID, String detail, String extra);
}
