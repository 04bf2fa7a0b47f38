// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// init answers the InitNotifier, exit the ExitNotifier; the lifecycle calls are written to the log.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk
{
	public static final String TAG = "QuickSDK";

	private static final Sdk instance = new Sdk();

	public static Sdk getInstance()
	{
		return instance;
	}

	static void log(String msg)
	{
		Log.i(TAG, msg);
	}

	public void init(Activity activity, String productCode, String productKey)
	{
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("-1", "product code or key is empty");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void exit(Activity activity)
	{
		log("exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { log("onCreate"); }

	public void onStart(Activity activity) { log("onStart"); }

	public void onRestart(Activity activity) { log("onRestart"); }

	public void onPause(Activity activity) { log("onPause"); }

	public void onResume(Activity activity) { log("onResume"); }

	public void onStop(Activity activity) { log("onStop"); }

	public void onDestroy(Activity activity) { log("onDestroy"); }

	public void onNewIntent(Intent intent) { log("onNewIntent " + intent); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		log("onActivityResult " + requestCode + " " + resultCode);
	}
}
