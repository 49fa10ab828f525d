/*
 * An int constant named for the application-create step.
 */
package com.tortetor.plugin;

public class PluginStatus {
	public static final int ONAPPLICATION_ONCREATE = 1;
}
