// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// It keeps what the game sets, to show it in the log.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo
{
	private final Map<String, String> values = new LinkedHashMap<>();

	public void setServerID(String v) { values.put("serverID", v); }
	public void setServerName(String v) { values.put("serverName", v); }
	public void setGameRoleName(String v) { values.put("gameRoleName", v); }
	public void setGameRoleID(String v) { values.put("gameRoleID", v); }
	public void setGameBalance(String v) { values.put("gameBalance", v); }
	public void setVipLevel(String v) { values.put("vipLevel", v); }
	public void setGameUserLevel(String v) { values.put("gameUserLevel", v); }
	public void setPartyName(String v) { values.put("partyName", v); }
	public void setRoleCreateTime(String v) { values.put("roleCreateTime", v); }

	@Override
	public String toString() { return values.toString(); }
}
