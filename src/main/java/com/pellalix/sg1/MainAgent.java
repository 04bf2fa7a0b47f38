/*
 * Connects the game's channel Accessor interface to QuickSDK. onCreate sets the SDK notifiers
 * before calling Sdk init, and those notifiers report init, login, logout and account switches
 * back through Accessor.Singleton(). Login, payment and role-reporting calls from the game become
 * SDK calls. Role and order data are built from the UserInfo supplied by OnUserInfoGet, so it must
 * arrive before Mai or OnBehaviourTrigger. Activity lifecycle events are forwarded to Sdk after
 * the base class handles them.
 */
package com.pellalix.sg1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.MaiRequest;
import com.pellalix.utility.Debugger;
import com.pellalix.utility.Helper;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

@SuppressWarnings("unused")
public class MainAgent extends Accessor
{
	/**
	 * Switches cLogd output on or off for the whole class.
	 */
	private static boolean log = true;
	
	/**
	 * Holds the account from the switch-account notifier; switchRole marks that the next Login
	 * should use it instead of opening the SDK login.
	 */
	private UserInfo switchUser;//切换账号返回用户信息
	private boolean switchRole = false;
	private com.pellalix.channelagent.UserInfo userInfo;
	private String userbehavior;
	
	/**
	 * PRO_CODE and PRO_ID are the product code and id passed to Sdk init in onCreate.
	 */
	String PRO_CODE = "YOUR_PRODUCT_CODE";
	String PRO_ID = "YOUR_PRODUCT_ID";
	/**
	 * Holds the goods name of the most recent order built by getOrderInfo.
	 */
	public String productName;
	
	/**
	 * 调试日志
	 * 
	 * @param msg
	 */
	static void cLogd(String msg) {
		if (log) {
			Debugger.LogD(msg);
		}
	}

	public String AgentId() 
	{
		return "xw1";
	}

	public void Init() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Notifiers are set before init is called, so the init notifier is already in place when
		// its result is reported.
		super.onCreate(savedInstanceState);
		//设置游戏横竖屏
		QuickSDK.getInstance().setIsLandScape(false);
		//初始化通知回调
		initQkNotifiers();
		//SDK初始化
		Sdk.getInstance().init(MainActivity.Get(), PRO_CODE, PRO_ID);
		
		Sdk.getInstance().onCreate(MainActivity.Get());
	}
	
	private void initQkNotifiers() {
		//1. 初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			
			public void onSuccess() {
				cLogd("初始化成功");
				// Reports success to the game with code "0". A failure is only logged, so the game
				// then gets no init callback.
				Accessor.Singleton().InitCallBack("0");
			}
			
			public void onFailed(String code, String msg) {
				cLogd("初始化失败:" + code + "," + msg);
			}
		})
		//2. 登陆回调
		.setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo user) {
				cLogd("登陆成功："+user+","+user.getUID()+","+user.getToken());
				// gameLogin turns the SDK user into LoginData and hands it to the game.
				gameLogin(user);
			}
			
			public void onCancel() {
				cLogd("登陆取消");
			}
			
			public void onFailed(String code, String msg) {
				cLogd("登陆失败："+code+","+msg);
			}
		})
		//3. 登出回调
		.setLogoutNotifier(new LogoutNotifier() {
			
			public void onSuccess() {
				cLogd("登出成功");
				Accessor.Singleton().LogoutCallBack("0");
			}
			
			public void onFailed(String code, String msg) {
				cLogd("登出失败"+code+","+msg);
			}
		})
		//4. 切换账号回调
		.setSwitchAccountNotifier(new SwitchAccountNotifier() {
			
			// Stores the new account and sends a logout to the game. The game's next Login call
			// then completes with this stored account without showing the SDK login.
			public void onSuccess(UserInfo user) {
				switchUser = user;
				switchRole = true;
				cLogd("账号切换："+user+","+user.getUID()+","+user.getToken());
				Accessor.Singleton().LogoutCallBack("0");

			}
			
			public void onCancel() {
				cLogd("账号切换取消");
			}
			
			public void onFailed(String code, String msg) {
				cLogd("账号切换失败"+code+","+msg);
			}
		})
		//5. 支付回调
		.setPayNotifier(new PayNotifier() {
			
			public void onSuccess(String orderID, String detail, String extra) {
				cLogd("支付成功"+orderID+","+detail+","+extra);
			}
			
			public void onCancel(String orderID) {
				cLogd("支付取消"+orderID);

			}
			
			public void onFailed(String orderID, String detail, String extra) {
				cLogd("支付失败"+orderID+","+detail+","+extra);

			}
		})
		//6. 游戏退出回调
		.setExitNotifier(new ExitNotifier() {
			
			public void onSuccess() {
				cLogd("游戏退出成功");
				// Reached after an exit request from either the SDK dialog or the local dialog in
				// onExitPressed.
				Helper.ExitApplication();
				
			}
			
			public void onFailed(String code, String msg) {
				cLogd("游戏退出失败" + code + "," + msg);

			}
		});
	}
	
	
	@Override
	public void Login() 
	{
		cLogd("开始登陆...");
		// The flag is cleared first, so only one Login reuses the switched account.
		if (switchRole) {
			switchRole = false;
			gameLogin(switchUser);
		} else {
			// The SDK login call is posted to the UI thread because Login may be called off it.
			MainActivity.Get().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					User.getInstance().login(MainActivity.Get());
				}
			});
		}
	}
	
	private void gameLogin(UserInfo user){
		LoginData loginData = new LoginData();
		loginData.SetAccountId(user.getUID());
		loginData.SetToken(user.getToken());
		// The timestamp is milliseconds since the epoch as a string, for example "1234567890123".
		loginData.SetTimeStamp(String.valueOf(System.currentTimeMillis()));
		Accessor.Singleton().LoginCallBack(loginData);
	}

	public void Logout()
	{
		cLogd("开始登出...");
		User.getInstance().logout(MainActivity.Get());
	}
	
	@Override
	public void Charge(String orderId, String productName, int productCount)
	{
		
	}

	@Override
	public void Mai(MaiRequest req)
	{
		// Needs userInfo from OnUserInfoGet and userbehavior from an earlier OnBehaviourTrigger
		// call, because getRoleInfo reads both.
		GameRoleInfo roleInfo = getRoleInfo();
		OrderInfo orderInfo = getOrderInfo(req);
		Payment.getInstance().pay(MainActivity.Get(), orderInfo, roleInfo);
	}
	
	private OrderInfo getOrderInfo(MaiRequest req) {
		String orderId = req.GetOrderId();
		int productCount = req.GetCurrencyAmount();
		int money = req.GetMoneyAmount();
		// The goods id is the fixed prefix plus the money amount, so money 30 gives the prefix
		// followed by 30.
		String productId = "com.molongjue.quick" + req.GetMoneyAmount();
		int balance = userInfo.GetDiamond();
		// Money 25 and 98 map to two fixed card names. Any other amount names the item as the
		// currency amount plus a currency word, for example 300 followed by that word.
		if(money == 25){
			productName = 	"月卡";
		} else if(money == 98){
			productName = 	"至尊卡";
		} else {
			productName = req.GetCurrencyAmount() + "元宝";
		}
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(orderId);
		orderInfo.setGoodsName(productName);
		// Count is fixed at 1 and the amount is the money value; the order id is also sent as the
		// extras parameter.
		orderInfo.setCount(1);
		orderInfo.setAmount(money);
		orderInfo.setGoodsID(productId);
		orderInfo.setExtrasParams(orderId);
		orderInfo.setGoodsDesc(productName);
		cLogd("支付信息:\n" + "orderId:" + orderId + "\n" + "productName:"
				  + productName + "\n" + "productCount:" + productCount
				  + "\n" + "money:" + money + "\n" + "balance:" + balance
				  + "\n" + "productId:" + productId + "\n" + "GoodsDesc:"
				  + productName + "\n" + "ext:" + orderId + "\n");
		return orderInfo;
	}
	
	@Override
	public void OnBehaviourTrigger(String behaviour)
	{
		userbehavior = behaviour;
		// CreateRole passes true as the last argument and the other two known behaviours pass
		// false. Any other string is stored but makes no SDK call.
		switch (behaviour) {
			case "CreateRole":
				cLogd("创建角色...");
				User.getInstance().setGameRoleInfo(MainActivity.Get(), getRoleInfo(), true);
				break;
			case "LevelUp":
				cLogd("角色升级...");
				User.getInstance().setGameRoleInfo(MainActivity.Get(), getRoleInfo(), false);
				break;
			case "RoleLogin":
				cLogd("角色登陆...");
				User.getInstance().setGameRoleInfo(MainActivity.Get(), getRoleInfo(), false);
				break;
		}
	}
	
	private GameRoleInfo getRoleInfo() {
		
		GameRoleInfo info = new GameRoleInfo();
		int zoneId = userInfo.GetZoneId();
		String zoneName = userInfo.GetZoneName();
		String roleName = userInfo.GetRoleName();
		int roleId = userInfo.GetRoleId();
		int diamond = userInfo.GetDiamond();
		int vip = userInfo.GetVip();
		int roleLevel = userInfo.GetRoleLevel();
		String partyName = userInfo.GetPartyName();
		// Reads the behaviour stored by OnBehaviourTrigger, so that method must have run at least
		// once.
		if(userbehavior.equals("CreateRole")){
			// Keeping the first 10 digits of a 13-digit millisecond value gives seconds, so
			// 1234567890123 becomes 1234567890.
			String roleCreateTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
			info.setRoleCreateTime(roleCreateTime);
			cLogd("当前roleCreateTime:"+roleCreateTime);
		}else{
			info.setRoleCreateTime(userInfo.GetRoleCreateTime());
		}
		info.setServerID(String.valueOf(zoneId));
		info.setServerName(zoneName);
		info.setGameRoleName(roleName);
		info.setGameRoleID(String.valueOf(roleId));
		info.setGameBalance(String.valueOf(diamond));
		info.setVipLevel(String.valueOf(vip));
		info.setGameUserLevel(String.valueOf(roleLevel));
		info.setPartyName(partyName);
		cLogd("角色信息:\n" + "serverId:"+zoneId+ "\n"+"serverName:"+zoneName+ "\n" + "roleName:" + roleName + "\n" + "roleId:" + roleId + "\n" +
			  "roleLevel:" + roleLevel + "\n" + "vipLevel:" +vip + "\n" +"patryName:" + partyName + "\n" +
			  "roleCreateTime1:" +userInfo.GetRoleCreateTime() + "\n" + "System.currentTimeMillis:" +System.currentTimeMillis()+"\n");
		return info;
	}

	@Override
	protected boolean onExitPressed() 
	{
		// When the SDK shows its own exit dialog, exit is requested directly. Otherwise a local
		// dialog asks for confirmation first, and its cancel button only closes the dialog.
		if(QuickSDK.getInstance().isShowExitDialog())
        {
        	Sdk.getInstance().exit(MainActivity.Get());
        }
        else
        {
        	new AlertDialog.Builder(MainActivity.Get()).setTitle("退出").setMessage("是否退出游戏?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					Sdk.getInstance().exit(MainActivity.Get());
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();
				}
				}).show();
        }
		return super.onExitPressed();
	}

	@Override
	public void OnUserInfoGet(com.pellalix.channelagent.UserInfo info)
	{
		// Stores the game's role data, which getRoleInfo and getOrderInfo read later.
		this.userInfo = info;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle method calls the base class first, then forwards the same event to Sdk
		// with MainActivity.Get().
		Sdk.getInstance().onStart(MainActivity.Get());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(MainActivity.Get());
	}

	@Override
	public void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(MainActivity.Get());
	}

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(MainActivity.Get());
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(MainActivity.Get());
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(MainActivity.Get());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike the other forwards, this one passes only the intent and no activity.
		Sdk.getInstance().onNewIntent(intent);
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(MainActivity.Get(), requestCode, resultCode, data);
	}
}
