/*
 * Singleton that asks the channel's activity adapter whether that channel shows its own exit
 * dialog.
 */
package com.tortetor;

import com.tortetor.utility.AdapterManager;

public class Platform {
	private static Platform instance = null;

	public static Platform getInstance() {
		if (instance == null) {
			instance = new Platform();
		}
		return instance;
	}

	public boolean isShowExitDialog() {
		return AdapterManager.getAdapterFactory().adtActivity().isShowExitDialog();
	}
}
