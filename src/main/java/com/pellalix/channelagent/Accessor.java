package com.pellalix.channelagent;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the channel agents. The game calls the public methods on Singleton(); the agent answers
 * the game through the callbacks, which reach the game object through UnityPlayer.UnitySendMessage.
 */
public class Accessor
{
	/**
	 * The game object in the Unity scene that receives the callbacks.
	 */
	public static final String GameObject = "ChannelAgent";

	private static Accessor singleton;

	/**
	 * The agent made last is the one the game talks to.
	 */
	protected Accessor()
	{
		singleton = this;
	}

	public static Accessor Singleton()
	{
		return singleton;
	}

	public void Login() {}

	public void Charge(String orderId, String productName, int productCount) {}

	public void Mai(MaiRequest req) {}

	public void OnBehaviourTrigger(String behaviour) {}

	public void OnUserInfoGet(UserInfo info) {}

	/**
	 * Called by the activity for the back key.
	 * 
	 * @return true when the agent took the key, so the activity does not end by itself
	 */
	public final boolean ExitPressed()
	{
		return onExitPressed();
	}

	protected boolean onExitPressed()
	{
		return true;
	}

	public void InitCallBack(String code)
	{
		UnityPlayer.UnitySendMessage(GameObject, "InitCallBack", code);
	}

	public void LoginCallBack(LoginData data)
	{
		JSONObject json = new JSONObject();
		try {
			json.put("AccountId", data.GetAccountId());
			json.put("Token", data.GetToken());
			json.put("TimeStamp", data.GetTimeStamp());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		UnityPlayer.UnitySendMessage(GameObject, "LoginCallBack", json.toString());
	}

	public void LogoutCallBack(String code)
	{
		UnityPlayer.UnitySendMessage(GameObject, "LogoutCallBack", code);
	}

	public void onCreate(Bundle savedInstanceState) {}

	public void onStart() {}

	public void onRestart() {}

	public void onPause() {}

	public void onResume() {}

	public void onStop() {}

	public void onDestroy() {}

	public void onNewIntent(Intent intent) {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
