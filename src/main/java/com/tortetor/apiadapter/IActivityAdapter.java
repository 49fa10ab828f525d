/*
 * Channel hooks for the application and its activities: application start, exit, and whether exit
 * brings its own dialog.
 */
package com.tortetor.apiadapter;

import android.app.Activity;
import android.app.Application;

public interface IActivityAdapter {
	public void onApplicationInit(Application application);

	/**
	 * Whether the channel shows its own exit dialog in exit.
	 */
	public boolean isShowExitDialog();

	public void exit(Activity activity);
}
