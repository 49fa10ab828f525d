/*
 * Reads the Android ID from the system's secure settings. getInstance wraps the given context in a
 * new object on every call.
 */
package com.tortetor.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id.
 */
public class DeviceUtil {
	private final Context context;

	private DeviceUtil(Context context) {
		this.context = context;
	}

	public static DeviceUtil getInstance(Context context) {
		return new DeviceUtil(context);
	}

	public String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
