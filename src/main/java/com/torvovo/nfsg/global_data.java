/*
 * Static holder for the activity that WebviewBind runs its UI calls on.
 */
package com.torvovo.nfsg;

public class global_data {
	public static WebPlayerActivity m_MainActivity;

	public static WebPlayerActivity getWebPlayerActivity() {
		return m_MainActivity;
	}

	public static void setWebPlayerActivity(WebPlayerActivity activity) {
		m_MainActivity = activity;
	}
}
