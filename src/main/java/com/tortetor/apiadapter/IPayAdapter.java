/*
 * The channel's billing call. The order and role arrive as the game gave them, and the outcome
 * goes to callBack.
 */
package com.tortetor.apiadapter;

import android.app.Activity;

import com.tortetor.BaseCallBack;
import com.tortetor.GameRoleInfo;
import com.tortetor.OrderInfo;

public interface IPayAdapter {
	/**
	 * onSuccess(orderId) when paid, else onFailed(orderId, reason).
	 */
	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo, BaseCallBack callBack);
}
