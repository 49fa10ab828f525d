/*
 * Node names passed to Plugin.callPluginFunction; both appear in the plugin notices that the tests
 * record.
 */
package com.tortetor.plugin;

public class PluginNode {
	public static final String ONAPPLICATION_ONCREATE = "onApplicationOnCreate";
	public static final String AT_CALL_EXTEND_FUNCTION = "atCallExtendFunction";
}
