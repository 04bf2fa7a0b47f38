package com.pellalix.utility;

import android.app.Activity;
import android.os.Process;

import com.pellalix.MainActivity;

public final class Helper
{
	/**
	 * Ends the app: finishes the game's activity, then ends the process.
	 */
	public static void ExitApplication()
	{
		Activity activity = MainActivity.Get();
		if (activity != null) {
			activity.finish();
		}
		Process.killProcess(Process.myPid());
	}
}
