package com.pellalix.nativeaccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pellalix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * DeviceTool registers its battery receiver once, when it is first used: this class runs in a JVM of
 * its own (surefire's reuseForks is false), where that first use comes after the activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest
{
	private static void broadcast(MainActivity activity, Intent battery)
	{
		activity.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelIsTheLastGoodBroadcast()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, DeviceTool.getBatteryLevel());
		broadcast(activity, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 200));
		assertEquals(22, DeviceTool.getBatteryLevel());
		broadcast(activity, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", 100));
		broadcast(activity, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
		assertEquals(22, DeviceTool.getBatteryLevel());
	}
}
