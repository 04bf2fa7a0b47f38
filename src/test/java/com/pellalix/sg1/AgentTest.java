/*
 * Drives the sg1 MainAgent through a MainActivity built by Robolectric and the QuickSDK classes,
 * and checks only the Android log: game callbacks under tag Unity, SDK calls under QuickSDK and
 * agent messages under pellalix. launch starts a new activity for each test, and that start
 * already puts InitCallBack(0) first in the game log, so later callbacks are read from index 1 or
 * from the end. Dialogs are answered by clicking a button and then idling the main looper.
 */
package com.pellalix.sg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.MaiRequest;
import com.pellalix.channelagent.UserInfo;
import com.quicksdk.QuickSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AgentTest
{
	private ActivityController<MainActivity> controller;
	private MainAgent agent;

	@Before
	public void launch()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The cast holds because the activity's onCreate makes a MainAgent, and Accessor's
		// constructor keeps the last agent made.
		agent = (MainAgent) Accessor.Singleton();
	}

	private static List<String> log(String tag)
	{
		// Only the messages are kept, in the order they were logged.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static List<String> game()
	{
		return log("Unity");
	}

	private static List<String> sdk()
	{
		return log("QuickSDK");
	}

	@Test
	public void startReportsInitToGame()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertEquals(controller.get(), MainActivity.Get());
		assertTrue(sdk().contains("setIsLandScape false"));
		// Exactly one callback so far: init succeeded with code 0.
		assertEquals(List.of("ChannelAgent.InitCallBack(0)"), game());
	}

	@Test
	public void agentIdIsXw1()
	{
		assertEquals("xw1", agent.AgentId());
	}

	/**
	 * The value of the last LoginCallBack that reached the game, as the game reads it.
	 */
	private static JSONObject loginData() throws Exception
	{
		// Takes the newest game entry and cuts off the call prefix and the closing parenthesis,
		// leaving the JSON text that LoginCallBack sent.
		String call = game().get(game().size() - 1);
		assertTrue(call, call.startsWith("ChannelAgent.LoginCallBack("));
		return new JSONObject(call.substring("ChannelAgent.LoginCallBack(".length(), call.length() - 1));
	}

	/**
	 * Plays the user on the SDK stand-in's login dialog.
	 */
	private static void answerLogin(String account, int button)
	{
		// Relies on the login dialog's view being the account EditText.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		click(dialog, button);
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Runs what the click posted to the main looper before the test reads the log.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pressBack()
	{
		// Both halves are needed, because Android calls onBackPressed on the key-up of a back
		// press whose key-down it tracked.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static UserInfo role()
	{
		UserInfo role = new UserInfo();
		role.SetZoneId(7);
		role.SetZoneName("Zone7");
		role.SetRoleName("Hero");
		role.SetRoleId(42);
		role.SetDiamond(300);
		role.SetVip(2);
		role.SetRoleLevel(15);
		role.SetPartyName("Guild");
		role.SetRoleCreateTime("1600000000");
		return role;
	}

	private static MaiRequest order(String orderId, int money, int currency)
	{
		MaiRequest req = new MaiRequest();
		req.SetOrderId(orderId);
		req.SetMoneyAmount(money);
		req.SetCurrencyAmount(currency);
		return req;
	}

	/**
	 * The tail of a role report as GameRoleInfo prints it, in the order the agent sets the fields;
	 * roleCreateTime comes first, so it is checked separately.
	 */
	private static final String ROLE = "serverID=7, serverName=Zone7, gameRoleName=Hero, gameRoleID=42, "
		+ "gameBalance=300, vipLevel=2, gameUserLevel=15, partyName=Guild}";

	@Test
	public void loginReachesGame() throws Exception
	{
		long before = System.currentTimeMillis();
		agent.Login();
		answerLogin("alice", DialogInterface.BUTTON_POSITIVE);
		JSONObject data = loginData();
		assertEquals("alice", data.getString("AccountId"));
		assertFalse(data.getString("Token").isEmpty());
		long time = Long.parseLong(data.getString("TimeStamp"));
		assertTrue(time >= before && time <= System.currentTimeMillis());
	}

	@Test
	public void loginCancelAndFailureAreOnlyLogged()
	{
		agent.Login();
		answerLogin("alice", DialogInterface.BUTTON_NEGATIVE);
		agent.Login();
		// An empty account makes the login fail with code -1.
		answerLogin("", DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("登陆取消", "登陆失败：-1,no account"), log("pellalix").stream()
			.filter(m -> m.startsWith("登陆")).collect(Collectors.toList()));
		// Neither the cancel nor the failure reaches the game; only the init callback is there.
		assertEquals(List.of("ChannelAgent.InitCallBack(0)"), game());
	}

	@Test
	public void logoutReachesGame()
	{
		agent.Logout();
		assertEquals("ChannelAgent.LogoutCallBack(0)", game().get(1));
	}

	@Test
	public void switchedAccountLogsInOnceWithoutDialog() throws Exception
	{
		// Calls the switch notifier directly, as the SDK's own screens would after a switch; the
		// game first receives a logout.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new com.quicksdk.entity.UserInfo("bob", "t1"));
		assertEquals("ChannelAgent.LogoutCallBack(0)", game().get(1));
		agent.Login();
		// The next Login reuses the switched account without a dialog; the one after shows the
		// dialog again, so the switched account is used only once.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("bob", loginData().getString("AccountId"));
		assertEquals("t1", loginData().getString("Token"));
		agent.Login();
		answerLogin("carol", DialogInterface.BUTTON_POSITIVE);
		assertEquals("carol", loginData().getString("AccountId"));
	}

	private static List<String> reports()
	{
		return sdk().stream().filter(m -> m.startsWith("setGameRoleInfo")).collect(Collectors.toList());
	}

	@Test
	public void roleReportsReachSdk()
	{
		agent.OnUserInfoGet(role());
		agent.OnBehaviourTrigger("CreateRole");
		agent.OnBehaviourTrigger("LevelUp");
		agent.OnBehaviourTrigger("RoleLogin");
		agent.OnBehaviourTrigger("Chat");
		List<String> reports = reports();
		// Four triggers give three reports, because Chat sends none.
		assertEquals(3, reports.size());
		// CreateRole reports create=true with its own creation time; LevelUp and RoleLogin report
		// the role's set time and match each other.
		assertTrue(reports.get(0), reports.get(0).startsWith("setGameRoleInfo create=true {roleCreateTime="));
		assertTrue(reports.get(0), reports.get(0).endsWith(ROLE));
		assertEquals("setGameRoleInfo create=false {roleCreateTime=1600000000, " + ROLE, reports.get(1));
		assertEquals(reports.get(1), reports.get(2));
	}

	@Test
	public void purchaseStartsSdkPayment()
	{
		agent.OnUserInfoGet(role());
		agent.OnBehaviourTrigger("RoleLogin");
		agent.Mai(order("o-1", 60, 600));
		// Money 60 for 600 currency gives a goods name built from the currency count, a goods id
		// ending in 60, count 1 and the order id again as extras, followed by the role from
		// OnUserInfoGet.
		assertEquals("pay {cpOrderID=o-1, goodsName=600元宝, count=1, amount=60, goodsID=com.molongjue.quick60, "
			+ "extrasParams=o-1, goodsDesc=600元宝} {roleCreateTime=1600000000, " + ROLE, sdk().get(sdk().size() - 1));
		// Payment in these tests fails every pay call, and the agent logs the failure with the
		// order id, code and message.
		assertTrue(log("pellalix").contains("支付失败o-1,unpaid,no billing here"));
	}

	@Test
	public void goodsNameAndCreateTimeRules()
	{
		agent.OnUserInfoGet(role());
		long before = System.currentTimeMillis() / 1000;
		agent.OnBehaviourTrigger("CreateRole");
		long created = Long.parseLong(reports().get(0).replaceAll(".*roleCreateTime=(\\d+).*", "$1"));
		assertTrue(created >= before && created <= System.currentTimeMillis() / 1000);
		agent.Mai(order("o-25", 25, 300));
		// Amounts 25 and 98 get fixed names rather than the currency-based name seen for 60.
		assertEquals("月卡", agent.productName);
		agent.Mai(order("o-98", 98, 1000));
		assertEquals("至尊卡", agent.productName);
	}

	@Test
	public void backAsksBeforeExit()
	{
		// Back shows the agent's exit dialog; its negative button leaves both the activity and the
		// process running.
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(controller.get().isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		pressBack();
		// Confirming calls the SDK's exit, after which the activity is finishing and killProcess
		// is recorded for this pid.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(sdk().contains("exit"));
		assertTrue(controller.get().isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleReachesSdk()
	{
		MainActivity activity = controller.get();
		Intent pick = new Intent("pick");
		// Started before the log is cleared, so only the calls below are checked; request 7 comes
		// back as 7 -1, where -1 is RESULT_OK.
		activity.startActivityForResult(pick, 7);
		ShadowLog.clear();
		controller.pause().stop().restart().resume().newIntent(new Intent("again"));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent Intent { act=again }",
			"onActivityResult 7 -1", "onPause", "onStop", "onDestroy"), sdk());
	}
}
