/*
 * Plain holder of one role's values, each with its own getter and setter and no checks; until set,
 * the int fields read 0 and the strings null.
 */
package com.pellalix.channelagent;

/**
 * The player's role, handed over by the game with Accessor.OnUserInfoGet.
 */
public class UserInfo
{
	private int zoneId;
	private String zoneName;
	private String roleName;
	private int roleId;
	/**
	 * AgentTest's role with diamond 300 reaches the SDK's role report as gameBalance=300.
	 */
	private int diamond;
	private int vip;
	private int roleLevel;
	private String partyName;
	/**
	 * Kept as text; AgentTest shows later role reports sending this value as set, while the
	 * CreateRole report carries the current time in seconds instead.
	 */
	private String roleCreateTime;

	public int GetZoneId() { return zoneId; }
	public void SetZoneId(int zoneId) { this.zoneId = zoneId; }

	public String GetZoneName() { return zoneName; }
	public void SetZoneName(String zoneName) { this.zoneName = zoneName; }

	public String GetRoleName() { return roleName; }
	public void SetRoleName(String roleName) { this.roleName = roleName; }

	public int GetRoleId() { return roleId; }
	public void SetRoleId(int roleId) { this.roleId = roleId; }

	public int GetDiamond() { return diamond; }
	public void SetDiamond(int diamond) { this.diamond = diamond; }

	public int GetVip() { return vip; }
	public void SetVip(int vip) { this.vip = vip; }

	public int GetRoleLevel() { return roleLevel; }
	public void SetRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

	public String GetPartyName() { return partyName; }
	public void SetPartyName(String partyName) { this.partyName = partyName; }

	public String GetRoleCreateTime() { return roleCreateTime; }
	public void SetRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
