/*
 * Application subclass that keeps its application context in a static field for getContext.
 */
package com.torvovo.nfsg;

import android.content.Context;

import com.tortetor.GameApplication;

public class MyApplication extends GameApplication {
	private static Context context = null;

	@Override
	public void onCreate() {
		// Set before super.onCreate, so getContext already answers while the superclass starts up.
		context = getApplicationContext();
		super.onCreate();
	}

	public static Context getContext() {
		return context;
	}
}
