/*
 * Process-wide singleton that forwards each order to the channel adapter's pay, together with the
 * one stored result callback. setPayCallBack must run before pay, because the adapter gets
 * whatever callback is stored when pay is called.
 */
package com.tortetor;

import android.app.Activity;

import com.tortetor.utility.AdapterManager;

/**
 * Billing through the channel. The result goes to the callback that the game screen registers.
 */
public class Payment {
	private static Payment instance = null;
	private BaseCallBack payCallBack = null;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void setPayCallBack(BaseCallBack callBack) {
		payCallBack = callBack;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		AdapterManager.getAdapterFactory().adtPay().pay(activity, orderInfo, roleInfo, payCallBack);
	}
}
