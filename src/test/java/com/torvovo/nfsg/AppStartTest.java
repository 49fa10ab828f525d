/*
 * Robolectric tests of application start-up and the crash handler. The first test checks that the
 * manifest's application is MyApplication and that start-up logs, in order, the channel's
 * application init, the plugin notice and a network check. It then drops the network and sends a
 * connectivity broadcast to see Connect log the new state. The second test wraps a recording
 * handler with ExCollector and checks that each exception is both logged and passed on.
 */
package com.torvovo.nfsg;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tortetor.ex.ExCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startRunsGameApplicationInOrderAndConnectFollowsTheNetwork() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		assertSame(app, MyApplication.getContext());
		List<String> start = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only these tags are kept, so logs from other start-up code cannot disturb the order
			// check.
			if (Arrays.asList("uc", "plugin", "Connect").contains(item.tag)) {
				start.add(item.tag + ": " + item.msg);
			}
		}
		assertEquals(Arrays.asList("uc: onApplicationInit com.torvovo.nfsg", "plugin: onApplicationOnCreate",
				"Connect: network connected: true"), start);

		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so the looper is run before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1 is the second Connect log, because index 0 came from start-up.
		assertEquals("network connected: false", ShadowLog.getLogsForTag("Connect").get(1).msg);
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn() {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Installed first, so ExCollector picks it up as the handler it passes exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				handedOn.add(ex);
			}
		});
		try {
			ExCollector.install(RuntimeEnvironment.getApplication());
			RuntimeException crash = new RuntimeException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, ShadowLog.getLogsForTag("ExCollector").get(0).throwable);
			assertEquals(Arrays.asList(crash), handedOn);
		} finally {
			// Restored so the recording handler does not stay in place for later tests.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
