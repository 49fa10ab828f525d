/*
 * Singleton that keeps the plugins found through ServiceLoader and forwards every notice to them
 * in load order.
 */
package com.tortetor.plugin;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Loads the plugins that the app carries and hands each notice to all of them.
 */
public class PluginManager {
	private static PluginManager instance = null;
	private List<Plugin> plugins = new ArrayList<Plugin>();

	public static PluginManager getInstance() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}

	public void loadPlugins(Application application) {
		// A fresh list, so loading again replaces the earlier plugins rather than adding to them.
		// Before any load the list is empty and notices reach no plugin.
		plugins = new ArrayList<Plugin>();
		// Uses the application's class loader so that implementations packaged with the app are
		// found.
		for (Plugin plugin : ServiceLoader.load(Plugin.class, application.getClassLoader())) {
			plugins.add(plugin);
		}
	}

	public void callPluginFunction(String node, Object... params) {
		for (Plugin plugin : plugins) {
			plugin.callPluginFunction(node, params);
		}
	}
}
