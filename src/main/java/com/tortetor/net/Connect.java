/*
 * Singleton that holds a context and, on each checkNetwork, logs whether an active network is
 * connected. init must run before checkNetwork, because the system service is looked up through
 * that context.
 */
package com.tortetor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Whether the device is online, read again on each connectivity change.
 */
public class Connect {
	private static Connect instance = null;
	private Context context = null;

	public static Connect getInstance() {
		if (instance == null) {
			instance = new Connect();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void checkNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		boolean connected = info != null && info.isConnected();
		Log.d("Connect", "network connected: " + connected);
	}
}
