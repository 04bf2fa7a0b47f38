package com.pellalix.channelagent;

/**
 * The account that the channel logged in, handed to the game by Accessor.LoginCallBack.
 */
public class LoginData
{
	private String accountId;
	private String token;
	private String timeStamp;

	public String GetAccountId() { return accountId; }
	public void SetAccountId(String accountId) { this.accountId = accountId; }

	public String GetToken() { return token; }
	public void SetToken(String token) { this.token = token; }

	public String GetTimeStamp() { return timeStamp; }
	public void SetTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
}
