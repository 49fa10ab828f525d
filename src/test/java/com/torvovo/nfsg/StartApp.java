/*
 * A repeating main-looper task captures the screen. Until the privacy screen's textView appears,
 * it names the captures splash_0.png, splash_1.png and so on, and posts itself again 2 s later.
 * The capture taken once that textView appears is named screen.png and ends the run. The test
 * drives the looper 1 s at a time until that last capture.
 */
package com.torvovo.nfsg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): Robolectric creates the manifest's Application and launches its launcher
 * activity; the main looper runs through the splash (2 s an image), and the screen is written to
 * target/ in the middle of each image and after them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private int shown = 0;
	private boolean done = false;

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The activity class comes from the launcher intent, so the start matches the manifest.
		final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		final Handler handler = new Handler(Looper.getMainLooper());
		// The first capture comes at 1 s, halfway into the first 2 s image, and later ones at 3 s,
		// 5 s and so on.
		handler.postDelayed(new Runnable() {
			public void run() {
				View screen = controller.get().getWindow().getDecorView();
				done = screen.findViewById(R.id.textView) != null;
				save(screen, done ? "screen.png" : "splash_" + (shown++) + ".png");
				if (!done) {
					handler.postDelayed(this, 2000);
				}
			}
		}, 1000);
		controller.setup();
		while (!done) {
			// Each step advances the clock by 1 s and runs whatever is due, so no 2 s capture is
			// skipped.
			ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		}
	}

	private static void save(View view, String name) {
		// as a device's ViewRootImpl does before it draws a frame, so that animations draw at this time
		ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime",
				SystemClock.uptimeMillis());
		// Robolectric ends animations outside a draw, which leaves a view removed mid-animation drawn
		((ViewGroup) view.findViewById(android.R.id.content)).clearDisappearingChildren();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target directory must already exist, because FileOutputStream does not create
		// directories.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			// A failed write fails the test.
			throw new RuntimeException(e);
		}
		System.out.println(file.getAbsolutePath());
	}
}
