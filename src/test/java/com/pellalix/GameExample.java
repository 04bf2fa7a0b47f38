package com.pellalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.MaiRequest;
import com.pellalix.channelagent.UserInfo;
import com.pellalix.nativeaccess.DeviceTool;
import com.pellalix.sg1.MainAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: Android (Robolectric) launches the app, then this plays the game's part and
 * prints the Android log, where the game's callbacks (tag Unity) and the SDK's calls (tag QuickSDK)
 * show. It is no test: it asserts nothing, and `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void play()
	{
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainAgent agent = (MainAgent) Accessor.Singleton();
		System.out.println("AgentId: " + agent.AgentId());

		agent.Login();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(login).getView()).setText("player1");
		click(login, DialogInterface.BUTTON_POSITIVE);

		UserInfo role = new UserInfo();
		role.SetZoneId(1);
		role.SetZoneName("S1");
		role.SetRoleName("Hero");
		role.SetRoleId(1001);
		role.SetRoleLevel(1);
		agent.OnUserInfoGet(role);
		agent.OnBehaviourTrigger("CreateRole");

		MaiRequest req = new MaiRequest();
		req.SetOrderId("order-1");
		req.SetMoneyAmount(25);
		req.SetCurrencyAmount(300);
		agent.Mai(req);
		agent.Logout();

		System.out.println("getUniqueID: " + DeviceTool.getUniqueID());
		System.out.println("getUUID: " + DeviceTool.getUUID() + ", getUUID(activity): " + DeviceTool.getUUID(activity));
		// Android reports the battery, as it does on a device.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 200));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("getBatteryLevel: " + DeviceTool.getBatteryLevel());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		System.out.println("finishing: " + activity.isFinishing());
	}
}
