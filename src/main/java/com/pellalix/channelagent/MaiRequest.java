/*
 * Holds the three values of one purchase in plain fields with getters and setters; nothing here
 * checks them, so a null order id or a zero or negative amount passes through as set.
 */
package com.pellalix.channelagent;

/**
 * A purchase that the game asks for with Accessor.Mai.
 */
public class MaiRequest
{
	private String orderId;
	private int moneyAmount;
	private int currencyAmount;

	public String GetOrderId() { return orderId; }
	public void SetOrderId(String orderId) { this.orderId = orderId; }

	public int GetMoneyAmount() { return moneyAmount; }
	public void SetMoneyAmount(int moneyAmount) { this.moneyAmount = moneyAmount; }

	public int GetCurrencyAmount() { return currencyAmount; }
	public void SetCurrencyAmount(int currencyAmount) { this.currencyAmount = currencyAmount; }
}
