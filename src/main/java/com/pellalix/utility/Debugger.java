/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.pellalix.utility;

import android.util.Log;

public final class Debugger
{
	public static final String TAG = "pellalix";

	public static void LogD(String msg)
	{
		Log.d(TAG, msg);
	}
}
