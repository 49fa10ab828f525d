/*
 * Singleton that runs channel sign-in and sign-out and keeps the current UserInfo. login and
 * logout wrap the game's registered callbacks. Each wrapper updates userInfo first and then passes
 * the channel's parameters on unchanged, so the game's callback already sees the new state. Both
 * callbacks must be registered before login or logout is called, because the wrappers invoke them
 * without a check.
 */
package com.tortetor;

import android.app.Activity;

import com.tortetor.utility.AdapterManager;

/**
 * Sign-in through the channel. Results go to the callbacks that the game screen registers.
 */
public class User {
	private static User instance = null;
	private UserInfo userInfo = null;
	private BaseCallBack loginCallBack = null;
	private BaseCallBack logoutCallBack = null;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void setLoginCallBack(BaseCallBack callBack) {
		loginCallBack = callBack;
	}

	public void setLogoutCallBack(BaseCallBack callBack) {
		logoutCallBack = callBack;
	}

	/**
	 * The signed-in user, null before login and after logout.
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void login(Activity activity) {
		AdapterManager.getAdapterFactory().adtUser().login(activity, new BaseCallBack() {
			public void onSuccess(Object... params) {
				// The channel answers onSuccess(uid, token), and the first two parameters become
				// the UserInfo.
				userInfo = new UserInfo((String) params[0], (String) params[1]);
				loginCallBack.onSuccess(params);
			}

			public void onFailed(Object... params) {
				userInfo = null;
				loginCallBack.onFailed(params);
			}
		});
	}

	public void logout(Activity activity) {
		AdapterManager.getAdapterFactory().adtUser().logout(activity, new BaseCallBack() {
			public void onSuccess(Object... params) {
				userInfo = null;
				logoutCallBack.onSuccess(params);
			}

			// A failed logout leaves userInfo as it was.
			public void onFailed(Object... params) {
				logoutCallBack.onFailed(params);
			}
		});
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		AdapterManager.getAdapterFactory().adtUser().setGameRoleInfo(activity, roleInfo, isCreate);
	}
}
