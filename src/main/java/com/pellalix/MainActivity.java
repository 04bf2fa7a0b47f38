package com.pellalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pellalix.channelagent.Accessor;
import com.pellalix.sg1.MainAgent;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: it makes the Unity player and the channel agent, and hands the agent every
 * lifecycle call and the back key.
 */
public class MainActivity extends Activity
{
	private static MainActivity instance;

	protected UnityPlayer mUnityPlayer;

	/**
	 * The running game activity, or null before it is created.
	 */
	public static MainActivity Get()
	{
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		mUnityPlayer = new UnityPlayer(this);
		new MainAgent();
		Accessor.Singleton().onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Accessor.Singleton().onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		Accessor.Singleton().onRestart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Accessor.Singleton().onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Accessor.Singleton().onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Accessor.Singleton().onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Accessor.Singleton().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Accessor.Singleton().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Accessor.Singleton().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		// The agent that takes the back key ends the app itself, once the SDK reports the exit.
		if (!Accessor.Singleton().ExitPressed()) {
			super.onBackPressed();
		}
	}
}
