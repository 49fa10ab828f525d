/*
 * Logs under the plugin tag so AppStartTest can check start-up order. ExtendTest reads and clears
 * notices.
 */
package com.torvovo.nfsg;

import android.util.Log;

import com.tortetor.plugin.Plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A plugin carried by the tests: it logs each node and keeps each notice as text. */
public class RecordingPlugin implements Plugin {
	static final List<String> notices = new ArrayList<String>();

	public void callPluginFunction(String node, Object... params) {
		Log.d("plugin", node);
		// deepToString writes nested arrays, such as an extend call's varargs, as [a, b].
		notices.add(node + " " + Arrays.deepToString(params));
	}
}
