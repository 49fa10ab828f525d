package com.tortetor.utility;

import com.tortetor.apiadapter.IAdapterFactory;
import com.tortetor.apiadapter.uc.AdapterFactory;

/**
 * The channel's adapter factory, one for the app.
 */
public class a {
	private static IAdapterFactory factory = null;

	public static IAdapterFactory a() {
		if (factory == null) {
			factory = new AdapterFactory();
		}
		return factory;
	}
}
