/*
 * Robolectric tests of Extend, the SDK's entry for settings, device ids and optional functions.
 * The settings come from the test's sdk config, and the device ID comes from Android's secure
 * settings. Each optional function call first sends the plugins an atCallExtendFunction notice
 * holding the activity, the function type and any arguments, which RecordingPlugin keeps as text.
 */
package com.torvovo.nfsg;

import android.provider.Settings;

import com.tortetor.BaseCallBack;
import com.tortetor.Extend;
import com.tortetor.FuncType;
import com.tortetor.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExtendTest {
	private final Extend extend = Extend.getInstance();
	private final WebPlayerActivity activity = Robolectric.buildActivity(WebPlayerActivity.class).setup().get();

	@Test
	public void channelSettingsComeFromSdkConfig() {
		assertEquals(9, extend.getChannelType());
		assertEquals(9, extend.getParentChannelType());
		assertEquals("9", extend.getExtrasConfig("channel_type"));
		assertEquals("", extend.getExtrasConfig("no_such_key"));
	}

	@Test
	public void deviceIdsComeFromTheDevice() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", extend.getDeviceID(activity));
		assertEquals("", extend.getOAID(activity));
	}

	@Test
	public void channelFunctionsTellPluginsFirstAndRealNameHandsThemTheUser() {
		// Logs in first, so a user exists for the extra notice that the real-name call adds.
		User.getInstance().login(activity);
		assertNotNull(User.getInstance().getUserInfo());
		RecordingPlugin.notices.clear();
		final List<Object> failed = new ArrayList<Object>();

		assertTrue(extend.isFunctionSupported(FuncType.REAL_NAME_REGISTER));
		assertFalse(extend.isFunctionSupported(FuncType.SPLASH));
		assertEquals("", extend.callFunction(activity, FuncType.SHARE));
		extend.callPlugin(activity, FuncType.CUSTOM, "p");
		extend.callFunctionWithParams(activity, FuncType.SHARE, "q");
		extend.callFunctionWithParamsCallBack(activity, FuncType.REAL_NAME_REGISTER, new BaseCallBack() {
			public void onSuccess(Object... params) {
			}

			public void onFailed(Object... params) {
				failed.addAll(Arrays.asList(params));
			}
		}, "r");

		// The common start of each notice, as Arrays.deepToString writes it.
		String node = "atCallExtendFunction [" + activity + ", ";
		// Function types in call order are SHARE 108, CUSTOM 109, SHARE 108 and REAL_NAME_REGISTER
		// 105. callFunction adds no argument list, and the real-name call adds one more notice
		// that carries the signed-in UserInfo.
		assertEquals(Arrays.asList(node + "108]", node + "109, [p]]", node + "108, [q]]", node + "105, [r]]",
				node + "10087, [" + User.getInstance().getUserInfo() + "]]"), RecordingPlugin.notices);
		// onFailed receives the channel's message as its only parameter.
		assertEquals(Arrays.asList("function 105 not supported"), failed);
	}
}
