/*
 * Stand-in for the uc channel SDK's adapters, which can't be had. Sign-in signs in a local guest
 * account (an id from the device and the package, a fresh token each login); only a test's
 * refuseLogin(true) makes it refuse. Billing answers unpaid; only a test's setPaid(true) makes it
 * pay. The exit dialog is a plain AlertDialog. No extend function is supported.
 */
package com.tortetor.apiadapter.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;

import com.tortetor.BaseCallBack;
import com.tortetor.GameRoleInfo;
import com.tortetor.OrderInfo;
import com.tortetor.apiadapter.IActivityAdapter;
import com.tortetor.apiadapter.IAdapterFactory;
import com.tortetor.apiadapter.IExtendAdapter;
import com.tortetor.apiadapter.IPayAdapter;
import com.tortetor.apiadapter.IUserAdapter;

import java.util.UUID;

/**
 * One object serves as every adapter, since each adt method returns this, and the switches set by
 * refuseLogin and setPaid are static, so they reach every instance and stay set until a test
 * resets them. setGameRoleInfo reads the role's fields and so needs a non-null role, while pay
 * accepts a null one. Extend calls differ: callFunctionWithParams does nothing, and the callback
 * form reports failure.
 */
public class AdapterFactory implements IAdapterFactory, IActivityAdapter, IUserAdapter, IPayAdapter, IExtendAdapter {
	private static final String TAG = "uc";
	private static boolean refuseLogin = false;
	private static boolean paid = false;
	private GameRoleInfo roleInfo = null;

	public static void refuseLogin(boolean refuse) {
		refuseLogin = refuse;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public IActivityAdapter adtActivity() {
		return this;
	}

	public IUserAdapter adtUser() {
		return this;
	}

	public IPayAdapter adtPay() {
		return this;
	}

	public IExtendAdapter adtExtend() {
		return this;
	}

	public void onApplicationInit(Application application) {
		Log.d(TAG, "onApplicationInit " + application.getPackageName());
	}

	public boolean isShowExitDialog() {
		return true;
	}

	public void exit(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}).setNegativeButton("取消", null).show();
	}

	public void login(Activity activity, BaseCallBack callBack) {
		if (refuseLogin) {
			callBack.onFailed("login refused");
			return;
		}
		String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		String uid = "guest_" + UUID.nameUUIDFromBytes((device + activity.getPackageName()).getBytes());
		callBack.onSuccess(uid, UUID.randomUUID().toString());
	}

	public void logout(Activity activity, BaseCallBack callBack) {
		roleInfo = null;
		callBack.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		this.roleInfo = roleInfo;
		Log.d(TAG, "role " + roleInfo.id + " " + roleInfo.name + " level " + roleInfo.level + " created "
				+ roleInfo.createTime + (isCreate ? " (new)" : ""));
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo, BaseCallBack callBack) {
		Log.d(TAG, "pay " + orderInfo.orderId + " amount " + orderInfo.amount + " for role "
				+ (roleInfo == null ? null : roleInfo.id));
		if (paid) {
			callBack.onSuccess(orderInfo.orderId);
		} else {
			callBack.onFailed(orderInfo.orderId, "unpaid");
		}
	}

	public boolean isFunctionSupported(int funcType) {
		return false;
	}

	public String callFunction(Activity activity, int funcType) {
		return "";
	}

	public void callFunctionWithParams(Activity activity, int funcType, Object... objs) {
	}

	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... objs) {
		callBack.onFailed("function " + funcType + " not supported");
	}
}
