/*
 * Creates the uc AdapterFactory on first use and returns that same instance afterwards, so every
 * SDK class shares one set of adapters.
 */
package com.tortetor.utility;

import com.tortetor.apiadapter.IAdapterFactory;
import com.tortetor.apiadapter.uc.AdapterFactory;

/**
 * The channel's adapter factory, one for the app.
 */
public class AdapterManager {
	private static IAdapterFactory factory = null;

	public static IAdapterFactory getAdapterFactory() {
		if (factory == null) {
			factory = new AdapterFactory();
		}
		return factory;
	}
}
