/*
 * Singleton holding key-value settings that init loads from the app's assets. Every getter reads
 * through getConfigValue, so before init, or after a failed read, every key reads as empty.
 */
package com.tortetor.utility;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's SDK settings, read from assets/sdk_config.properties.
 */
public class AppConfig {
	private static AppConfig instance = null;
	private Properties config = new Properties();

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public void init(Context context) {
		// Replaced before loading, so a second init drops the keys from the first.
		config = new Properties();
		try {
			InputStream in = context.getAssets().open("sdk_config.properties");
			config.load(in);
			in.close();
		} catch (Exception e) {
			Log.e("AppConfig", "sdk_config.properties not read: " + e.toString());
		}
	}

	public int getChannelType() {
		// Throws NumberFormatException when channel_type is absent or is not a whole number.
		return Integer.parseInt(getConfigValue("channel_type"));
	}

	/**
	 * "" when the key is absent.
	 */
	public String getConfigValue(String key) {
		return config.getProperty(key, "");
	}

	public String getOaid() {
		return getConfigValue("oaid");
	}
}
