// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// It keeps the notifiers that the game registers and that Sdk, User and Payment answer.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK
{
	private static final QuickSDK instance = new QuickSDK();

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance()
	{
		return instance;
	}

	public void setIsLandScape(boolean landScape)
	{
		Sdk.log("setIsLandScape " + landScape);
	}

	public QuickSDK setInitNotifier(InitNotifier notifier)
	{
		initNotifier = notifier;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier notifier)
	{
		loginNotifier = notifier;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier notifier)
	{
		logoutNotifier = notifier;
		return this;
	}

	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier)
	{
		switchAccountNotifier = notifier;
		return this;
	}

	/**
	 * An account switch starts in the SDK's own screens; they report it here.
	 */
	public SwitchAccountNotifier getSwitchAccountNotifier()
	{
		return switchAccountNotifier;
	}

	public QuickSDK setPayNotifier(PayNotifier notifier)
	{
		payNotifier = notifier;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier notifier)
	{
		exitNotifier = notifier;
		return this;
	}

	/**
	 * This stand-in has no exit dialog of its own.
	 */
	public boolean isShowExitDialog()
	{
		return false;
	}
}
