/*
 * Immutable order record that WebPlayerActivity.QuickPay builds from the game's values and that
 * passes unchanged through Payment to the channel's pay adapter.
 */
package com.tortetor;

/**
 * An order as the game placed it.
 */
public class OrderInfo {
	public final String orderId;
	public final double count;
	public final double amount;
	/**
	 * Held as a double because the game passes it that way.
	 */
	public final double itemId;
	public final String extras;
	public final String callBackUrl;

	public OrderInfo(String orderId, double count, double amount, double itemId, String extras, String callBackUrl) {
		this.orderId = orderId;
		this.count = count;
		this.amount = amount;
		this.itemId = itemId;
		this.extras = extras;
		this.callBackUrl = callBackUrl;
	}
}
