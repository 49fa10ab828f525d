/*
 * The channel's sign-in calls. Their results come back through callBack, while setGameRoleInfo has
 * no result, and isCreate tells whether the role was just created.
 */
package com.tortetor.apiadapter;

import android.app.Activity;

import com.tortetor.BaseCallBack;
import com.tortetor.GameRoleInfo;

public interface IUserAdapter {
	/**
	 * onSuccess(uid, token) or onFailed(reason).
	 */
	public void login(Activity activity, BaseCallBack callBack);

	public void logout(Activity activity, BaseCallBack callBack);

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate);
}
