/*
 * Produces a device identifier string and tracks the battery percentage. getUniqueID mixes hashes
 * of the telephony device id, SIM serial and Android ID into a UUID. The getUUID overloads return
 * the raw device id, the Wi-Fi MAC or a build-derived UUID, depending on what is available and on
 * the API level. When telephony reads fail, both fall back to a UUID hashed from Build field
 * lengths and the SERIAL field. A static initializer registers one battery receiver, and
 * getBatteryLevel reads the percentage it last stored.
 */
package com.pellalix.nativeaccess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Stack;
import com.pellalix.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

/**
 * 设备工具
 *
 */
public final class DeviceTool {

	/**
	 * Runs when the class is first loaded, so any first use of a member registers the battery
	 * receiver against MainActivity.Get().
	 */
	static
	{
		Initialize(MainActivity.Get());
	}
	
	/**
	 * Any exception while reading the telephony or Android ID values drops to the build-field UUID
	 * below.
	 */
	public static String getUniqueID() {
        // 取唯一ID
        UUID result;
        try {
            Activity context = UnityPlayer.currentActivity;
            final TelephonyManager tm = (TelephonyManager) context.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            tmDevice = Stack.getDeviceId(tm);
            tmSerial = tm.getSimSerialNumber();
            androidId = Stack.secureGetString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // The Android ID hash becomes the high 64 bits, sign-extended from int. In the low 64
            // bits the device id hash fills the upper half and the SIM serial hash fills the lower
            // half. The 0xffffffffL mask stops a negative serial hash from spreading over the
            // device half, so device hash 1 and serial hash -1 give 0x00000001FFFFFFFF.
            result = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));

            return result.toString();
        } catch (Exception ex) {
            // A null value from any of the three reads also lands here, because hashCode is called
            // on it.
            Log.e("DeviceTool", ex.getMessage());
        }

        // 若不能获取到唯一ID，则取其它的信息来不重复地拼成ID
        StringBuilder b = new StringBuilder();
        // The digit string is the literal prefix followed by thirteen digits, each a Build field
        // length modulo 10. For example, a BRAND of length 6 adds 6 and a MODEL of length 12 adds
        // 2.
        b.append("35");
        b.append(Build.BOARD.length() % 10);
        b.append(Build.BRAND.length() % 10);
        b.append(Build.CPU_ABI.length() % 10);
        b.append(Build.DEVICE.length() % 10);
        b.append(Build.DISPLAY.length() % 10);
        b.append(Build.HOST.length() % 10);
        b.append(Build.ID.length() % 10);
        b.append(Build.MANUFACTURER.length() % 10);
        b.append(Build.MODEL.length() % 10);
        b.append(Build.PRODUCT.length() % 10);
        b.append(Build.TAGS.length() % 10);
        b.append(Build.TYPE.length() % 10);
        b.append(Build.USER.length() % 10);
        try
        {
        	// SERIAL is read by reflection, so a missing or inaccessible field is caught below.
        	// The digit string's hash fills the high bits and the serial hash fills the low bits.
        	String serialValue = Build.class.getField("SERIAL").get(null).toString();
        	result = new UUID(b.toString().hashCode(), serialValue.hashCode());
        }
        catch (Exception ex)
        {
			// Without SERIAL, the hash of the literal text fills the low bits, so two devices with
			// equal digit strings get the same UUID.
			result = new UUID(b.toString().hashCode(), "serial".hashCode());
			Log.e("result", "获取结果：" + result.toString());
        }
		return result.toString();
    }
	
	/**
	 * Prefers the telephony device id. When it is null or empty, API 23 and up use getUUIDNoPer
	 * and older versions use the Wi-Fi MAC, or getUUIDNoPer when it is empty. If the MAC is null,
	 * the equals call throws inside the try, and the inline build-field ID is returned.
	 */
	public static String getUUID()
	{
		String macResult = "";
		try {
			Context context = UnityPlayer.currentActivity.getBaseContext();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
	        String deviceId = Stack.getDeviceId(tm);
	        if(deviceId==null || deviceId.equals("")){
	        	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
	        		macResult = getUUIDNoPer();
	        	}else{
		        	macResult = getOldMac(context);        	
			        Log.e("DeviceTool getOldMac", macResult);
		        	if(macResult.equals("")){
		        		macResult = getUUIDNoPer();
		        	}	        		
	        	}
	        }else{
	        	macResult = deviceId;
	        }
		} catch (Exception e) {
			Log.e("DeviceTool getUUID", e.getMessage());


	        // 若不能获取到唯一ID，则取其它的信息来不重复地拼成ID
	        StringBuilder b = new StringBuilder();
	        b.append("35");
	        b.append(Build.BOARD.length() % 10);
	        b.append(Build.BRAND.length() % 10);
	        b.append(Build.CPU_ABI.length() % 10);
	        b.append(Build.DEVICE.length() % 10);
	        b.append(Build.DISPLAY.length() % 10);
	        b.append(Build.HOST.length() % 10);
	        b.append(Build.ID.length() % 10);
	        b.append(Build.MANUFACTURER.length() % 10);
	        b.append(Build.MODEL.length() % 10);
	        b.append(Build.PRODUCT.length() % 10);
	        b.append(Build.TAGS.length() % 10);
	        b.append(Build.TYPE.length() % 10);
	        b.append(Build.USER.length() % 10);
	        UUID result;
	        try
	        {
	        	String serialValue = Build.class.getField("SERIAL").get(null).toString();
	        	Log.e("tagm_szDevIDShort", b.toString() + "--" +Build.class.getField("SERIAL"));	        
				result = new UUID(b.toString().hashCode(), serialValue.hashCode());
	        }
	        catch (Exception ex)
	        {
				result = new UUID(b.toString().hashCode(), "serial".hashCode());
				Log.e("result", "获取结果：" + result.toString());
	        }
			macResult = result.toString();
		}
        if(macResult.equals("")){
        	macResult = "";
        }
		return macResult;
	}
	
	/**
	 * Uses the same selection as getUUID(), but takes the context from the given activity, or from
	 * UnityPlayer.currentActivity when that is null. On any exception it returns getUUIDNoPer,
	 * which computes the same value as the inline copy in getUUID().
	 */
	public static String getUUID(Activity activity)
	{
		String macResult = "";
		try {
			if(activity == null)
			{
				activity = UnityPlayer.currentActivity;
			}
			Context context = activity.getBaseContext();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
	        String deviceId = Stack.getDeviceId(tm); 
	        // An empty device id is treated like a missing one. From API 23 the MAC lookup is
	        // skipped; below it, an empty MAC also falls back to the build-field UUID.
	        if(deviceId==null || deviceId.equals("")){
	        	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
	        		macResult = getUUIDNoPer();
	        	}else{
		        	macResult = getOldMac(context);        	
			        Log.e("DeviceTool getOldMac", macResult);
		        	if(macResult.equals("")){
		        		macResult = getUUIDNoPer();
		        	}	        		
	        	}
	        }else{
	        	macResult = deviceId;
	        }
		} catch (Exception e) {
			Log.e("DeviceTool getUUID", e.getMessage());
			macResult = getUUIDNoPer();
		}
		if(macResult.equals("")){
			macResult = "";
		}
		return macResult;
	}
	
	/**
	 * Reads only static Build fields and needs no context or system service, so the result depends
	 * only on the device build and its SERIAL value.
	 */
	private static String getUUIDNoPer()
	{
        // 若不能获取到唯一ID，则取其它的信息来不重复地拼成ID
        StringBuilder b = new StringBuilder();
        b.append("35");
        b.append(Build.BOARD.length() % 10);
        b.append(Build.BRAND.length() % 10);
        b.append(Build.CPU_ABI.length() % 10);
        b.append(Build.DEVICE.length() % 10);
        b.append(Build.DISPLAY.length() % 10);
        b.append(Build.HOST.length() % 10);
        b.append(Build.ID.length() % 10);
        b.append(Build.MANUFACTURER.length() % 10);
        b.append(Build.MODEL.length() % 10);
        b.append(Build.PRODUCT.length() % 10);
        b.append(Build.TAGS.length() % 10);
        b.append(Build.TYPE.length() % 10);
        b.append(Build.USER.length() % 10);
        UUID result;
        try
        {
        	String serialValue = Build.class.getField("SERIAL").get(null).toString();	        
			result = new UUID(b.toString().hashCode(), serialValue.hashCode());
        }
        catch (Exception ex)
        {
			result = new UUID(b.toString().hashCode(), "serial".hashCode());
			Log.e("result", "获取结果：" + result.toString());
        }
		return result.toString();
	}
	
	/**
	 * Returns "" on any exception; the callers then use getUUIDNoPer.
	 */
	private static String getOldMac(Context context){
		String result = "";
		try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            result = info.getMacAddress();
        } catch (Exception ex) {
           
        }
		return result;
	}
	
	/**
	 * Holds the single registered receiver; the null check in Initialize uses it to avoid
	 * registering twice.
	 */
	private static BroadcastReceiver batteryReceiver;
	/**
	 * Holds the last percentage computed by the receiver; it stays 0 until a valid broadcast
	 * arrives.
	 */
	private static int batteryLevel;

	/**
	 * Returns the cached value without querying the system, so it is only as fresh as the last
	 * battery broadcast.
	 */
	public static int getBatteryLevel()
	{
		return batteryLevel;
	}
	
	/**
	 * Later calls do nothing once the receiver exists. ACTION_BATTERY_CHANGED is a sticky
	 * broadcast, so the current level arrives soon after registration and later changes follow.
	 */
	public static void Initialize(Activity activity)
	{
		try {
			if (batteryReceiver == null) 
			{
	            batteryReceiver = new BroadcastReceiver() {
	                @Override
	                public void onReceive(Context context, Intent intent) {
	                    int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
	                    // Skips broadcasts where either extra is missing (read as -1) and never
	                    // divides by zero. For example, level 45 on scale 50 gives 45 * 100 / 50 =
	                    // 90, with integer division rounding down.
	                    if (raw >= 0 && scale > 0) {
	                    	batteryLevel = raw * 100 / scale;
	                    }
	                }
	            };
	            activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
