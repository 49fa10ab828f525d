/*
 * Robolectric tests of SplashActivity. The splash shows its two images in turn, then a privacy
 * screen whose agree button saves the choice and opens WebPlayerActivity. Once agreement is
 * stored, the next launch goes straight to the game. The quit button ends the process without
 * storing agreement.
 */
package com.torvovo.nfsg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void splashImagesShowInTurnThenPrivacyScreenAndAgreeOpensGame() {
		// Built without setup so the timed checks can be posted before the activity starts.
		final ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
		final List<Integer> shown = new ArrayList<Integer>();
		// the middle of each image's 2 s
		for (int at : new int[] {1000, 3000}) {
			// Each check runs on the main looper when its time comes while setup drives the
			// splash. It records the drawable resource of the first image inside the content
			// view's first child.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					ViewGroup splash = controller.get().findViewById(android.R.id.content);
					ImageView image = (ImageView) ((ViewGroup) splash.getChildAt(0)).getChildAt(0);
					shown.add(shadowOf(image.getDrawable()).getCreatedFromResId());
				}
			}, at);
		}
		SplashActivity activity = controller.setup().get();
		assertEquals(Arrays.asList(R.drawable.splash_img_0, R.drawable.splash_img_1), shown);

		assertEquals(activity.PRIVACY_GUIDE, ((TextView) activity.findViewById(R.id.textView)).getText().toString());
		Spanned link = (Spanned) ((TextView) activity.findViewById(R.id.Button_Child)).getText();
		assertEquals("https://studio.example/children.html", link.getSpans(0, link.length(), URLSpan.class)[0].getURL());

		// The agree button must store isAgree in the agree preferences, start the game and finish
		// the splash.
		activity.findViewById(R.id.button).performClick();
		assertTrue(activity.getSharedPreferences("agree", Context.MODE_PRIVATE).getBoolean("isAgree", false));
		assertEquals(WebPlayerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterLaunchGoesStraightToGame() {
		// Stored before the activity is built, so its start already finds agreement.
		RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE).edit()
				.putBoolean("isAgree", true).commit();
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(WebPlayerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitEndsTheProcess() {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SecurityManager previous = System.getSecurityManager();
		// Turns System.exit into a SecurityException carrying the status, so the test survives the
		// exit call. checkPermission does nothing, so installing and later removing the manager
		// are allowed.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.findViewById(R.id.button2).performClick();
			fail("the process goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored so later code runs without the exit trap.
			System.setSecurityManager(previous);
		}
		// The process kill is also expected; Robolectric records it instead of carrying it out.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Quitting must not count as agreement.
		assertFalse(activity.getSharedPreferences("agree", Context.MODE_PRIVATE).getBoolean("isAgree", false));
	}
}
