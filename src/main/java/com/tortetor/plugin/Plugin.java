/*
 * Called once per notice, with a node name and that notice's parameters.
 */
package com.tortetor.plugin;

/**
 * A plugin that the app carries, listed in META-INF/services/com.tortetor.plugin.Plugin.
 */
public interface Plugin {
	public void callPluginFunction(String node, Object... params);
}
