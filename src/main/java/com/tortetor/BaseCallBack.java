/*
 * Contract for asynchronous results: untyped variadic success and failure handlers.
 */
package com.tortetor;

public interface BaseCallBack {
	
	/**
	 * 成功回调
	 */
	public void onSuccess(Object... params);
	
	/**
	 * 失败回调
	 */
	public void onFailed(Object... params);

}
