package com.tortetor.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id.
 */
public class f {
	private final Context context;

	private f(Context context) {
		this.context = context;
	}

	public static f a(Context context) {
		return new f(context);
	}

	public String a() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
