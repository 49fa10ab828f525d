/*
 * Optional channel functions picked by an int function type: a support query, a call with a string
 * result, a call with parameters, and a call with a result callback.
 */
package com.tortetor.apiadapter;

import android.app.Activity;

import com.tortetor.BaseCallBack;

public interface IExtendAdapter {
	public boolean isFunctionSupported(int funcType);

	public String callFunction(Activity activity, int funcType);

	public void callFunctionWithParams(Activity activity, int funcType, Object... objs);

	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... objs);
}
