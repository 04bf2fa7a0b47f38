// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// It keeps what the game sets, to show it in the log.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo
{
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void setCpOrderID(String v) { values.put("cpOrderID", v); }
	public String getCpOrderID() { return (String) values.get("cpOrderID"); }
	public void setGoodsName(String v) { values.put("goodsName", v); }
	public void setGoodsID(String v) { values.put("goodsID", v); }
	public void setGoodsDesc(String v) { values.put("goodsDesc", v); }
	public void setCount(int v) { values.put("count", v); }
	public void setAmount(int v) { values.put("amount", v); }
	public void setExtrasParams(String v) { values.put("extrasParams", v); }

	@Override
	public String toString() { return values.toString(); }
}
