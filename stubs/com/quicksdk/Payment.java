// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// Billing is not had here: every payment answers unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment
{
	private static final Payment instance = new Payment();

	public static Payment getInstance()
	{
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role)
	{
		Sdk.log("pay " + order + " " + role);
		QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "no billing here");
	}
}
