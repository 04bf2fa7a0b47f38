// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// login shows a plain dialog with an account field; logout answers success.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

public class User
{
	private static final User instance = new User();

	public static User getInstance()
	{
		return instance;
	}

	public void login(Activity activity)
	{
		final LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
		final EditText account = new EditText(activity);
		account.setHint("account");
		new AlertDialog.Builder(activity).setTitle("QuickSDK login").setView(account)
			.setPositiveButton("OK", (dialog, which) -> {
				String uid = account.getText().toString();
				if (uid.isEmpty()) {
					notifier.onFailed("-1", "no account");
				} else {
					notifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
				}
			})
			.setNegativeButton("Cancel", (dialog, which) -> notifier.onCancel())
			.show();
	}

	public void logout(Activity activity)
	{
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate)
	{
		Sdk.log("setGameRoleInfo create=" + isCreate + " " + role);
	}
}
