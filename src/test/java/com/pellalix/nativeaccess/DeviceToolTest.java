/*
 * Checks DeviceTool's ids on a newly launched activity. With a device id, SIM serial and
 * ANDROID_ID set on Robolectric's shadows, getUniqueID packs their hashes into a UUID and each
 * getUUID form gives the device id. With none of these set, all of them give the UUID that buildId
 * rebuilds from Build fields.
 */
package com.pellalix.nativeaccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pellalix.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolTest
{
	private Activity activity;

	@Before
	public void launch()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The id that DeviceTool makes from the Build fields when the device gives none.
	 */
	private static String buildId()
	{
		// Each of the thirteen fields adds one digit, its length mod 10, after the leading 35; for
		// example, a field of length 12 adds 2.
		StringBuilder b = new StringBuilder("35");
		for (String field : new String[] {Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE, Build.DISPLAY,
				Build.HOST, Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER}) {
			b.append(field.length() % 10);
		}
		// The digit string's hash becomes the UUID's high 64 bits and the serial's hash its low 64
		// bits, each sign-extended from int.
		return new UUID(b.toString().hashCode(), Build.SERIAL.hashCode()).toString();
	}

	@Test
	public void idsComeFromTheDevice()
	{
		TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("860000000000001");
		// The serial's hash is negative: it must not hide the device id's hash.
		shadowOf(tm).setSimSerialNumber("8986001");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The high half is the ANDROID_ID hash; the low half puts the device id hash in the top 32
		// bits and the serial hash, masked to 32 bits, beneath it.
		String expected = new UUID("a1b2c3".hashCode(),
			((long) "860000000000001".hashCode() << 32) | ("8986001".hashCode() & 0xffffffffL)).toString();
		assertEquals(expected, DeviceTool.getUniqueID());
		assertEquals("860000000000001", DeviceTool.getUUID());
		assertEquals("860000000000001", DeviceTool.getUUID(activity));
		assertEquals("860000000000001", DeviceTool.getUUID(null));
	}

	@Test
	public void idsFallBackToBuildFields()
	{
		assertEquals(buildId(), DeviceTool.getUniqueID());
		assertEquals(buildId(), DeviceTool.getUUID());
		assertEquals(buildId(), DeviceTool.getUUID(activity));
		UnityPlayer.currentActivity = null;
		assertEquals(buildId(), DeviceTool.getUUID());
		assertEquals(buildId(), DeviceTool.getUUID(null));
	}
}
