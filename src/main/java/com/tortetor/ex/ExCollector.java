/*
 * Puts a logging step in front of whichever default uncaught-exception handler is installed at the
 * moment install runs.
 */
package com.tortetor.ex;

import android.content.Context;
import android.util.Log;

/**
 * Logs each uncaught exception with its stack trace, then hands it to the handler that was there before.
 */
public class ExCollector {
	public static void install(Context context) {
		// Read before it is replaced, so the new handler can pass each exception on. Installing
		// twice logs every exception twice.
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Log.e("ExCollector", "uncaught exception in " + thread.getName(), ex);
				// With no earlier handler, the exception is only logged.
				if (previous != null) {
					previous.uncaughtException(thread, ex);
				}
			}
		});
	}
}
