/*
 * Singleton for process-wide setup and exit. registerGlobalReceiver binds Connect to a context and
 * subscribes to connectivity broadcasts, and exit defers to the channel's activity adapter.
 */
package com.tortetor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tortetor.net.Connect;
import com.tortetor.utility.AdapterManager;

public class Sdk {
	private static Sdk instance = null;

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	/**
	 * Every connectivity change makes Connect read the network state again.
	 */
	public void registerGlobalReceiver(Context context) {
		// Connect needs its context before the first broadcast arrives, because checkNetwork looks
		// up the system service through it.
		Connect.getInstance().init(context);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Connect.getInstance().checkNetwork();
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void exit(Activity activity) {
		AdapterManager.getAdapterFactory().adtActivity().exit(activity);
	}
}
