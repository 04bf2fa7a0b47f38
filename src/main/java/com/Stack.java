package com;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device reads that DeviceTool makes, in one place.
 */
public final class Stack
{
	public static String getDeviceId(TelephonyManager tm)
	{
		return tm.getDeviceId();
	}

	public static String secureGetString(ContentResolver resolver, String name)
	{
		return Settings.Secure.getString(resolver, name);
	}
}
