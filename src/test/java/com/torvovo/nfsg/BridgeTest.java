/*
 * Robolectric tests that drive WebviewBind as the game's script would and then read its answers.
 * Each test builds a WebPlayerActivity, so the SDK callbacks are registered, and then calls a bind
 * method. It checks what reached the channel, logged under uc, and what went back to the game,
 * logged under ConchJNI as a script call whose argument is JSON. The uc AdapterFactory's static
 * switches decide whether login is refused and whether payment succeeds. Bugly's
 * postCatchedException is shadowed so the test can collect what buglyUpload posts.
 */
package com.torvovo.nfsg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.tencent.bugly.crashreport.CrashReport;
import com.tortetor.User;
import com.tortetor.apiadapter.uc.AdapterFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeTest.ShadowCrashReport.class, instrumentedPackages = "com.tencent.bugly.crashreport")
public class BridgeTest {
	/**
	 * A field, so each test's activity has run onCreate before the bind is used.
	 */
	private final WebPlayerActivity activity = Robolectric.buildActivity(WebPlayerActivity.class).setup().get();
	private final WebviewBind bind = new WebviewBind();

	/** Keeps what reaches Bugly's postCatchedException. */
	@Implements(CrashReport.class)
	public static class ShadowCrashReport {
		/**
		 * Static and shared by all tests, so the Bugly test clears it first.
		 */
		static final List<Throwable> posted = new ArrayList<Throwable>();

		@Implementation
		protected static void postCatchedException(Throwable e) {
			posted.add(e);
		}
	}

	@After
	public void resetChannel() {
		// The switches are static, so a test that turns one on would otherwise leak it into the
		// next test.
		AdapterFactory.refuseLogin(false);
		AdapterFactory.setPaid(false);
	}

	private String lastLog(String tag) {
		// Runs posted work first so that answers sent through the main looper are logged. Returns
		// null when the tag has no log.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private JSONObject answer(String function) throws Exception {
		String script = lastLog("ConchJNI");
		String call = "WebviewBind.getInstance()." + function + "(";
		assertTrue(script, script.startsWith(call));
		// Strips the prefix and the closing parenthesis, so JavaCallJS_QuickLoginFail(X) leaves X
		// for the JSON parser.
		return new JSONObject(script.substring(call.length(), script.length() - 1));
	}

	@Test
	public void loginAnswersUserAndFreshTokenAndLogoutEndsIt() throws Exception {
		bind.webQuickLogin();
		JSONObject first = answer("JavaCallJS_QuickLoginSuccess");
		assertEquals(User.getInstance().getUserInfo().uid, first.getString("channelUserId"));
		// A second login must keep the user id and give a new token.
		bind.webQuickLogin();
		JSONObject second = answer("JavaCallJS_QuickLoginSuccess");
		assertEquals(first.getString("channelUserId"), second.getString("channelUserId"));
		assertNotEquals(first.getString("token"), second.getString("token"));

		bind.webQuickLogout();
		assertEquals("WebviewBind.getInstance().JavaCallJS_QuickLogOut()", lastLog("ConchJNI"));
		assertNull(User.getInstance().getUserInfo());
	}

	@Test
	public void refusedLoginAnswersFail() throws Exception {
		AdapterFactory.refuseLogin(true);
		bind.webQuickLogin();
		assertEquals("1", answer("JavaCallJS_QuickLoginFail").getString("fail"));
		assertNull(User.getInstance().getUserInfo());
	}

	@Test
	public void roleReachesChannelAndPayAnswersWhetherPaid() throws Exception {
		bind.webQuickSetPlayerData("r1", "Hero", 5, "2026-01-01", 1);
		// isCreate 1 shows in the channel's log as (new).
		assertEquals("role r1 Hero level 5 created 2026-01-01 (new)", lastLog("uc"));
		bind.webQuickPay("o1", 1, 6, 100, "x", "https://pay.example/cb");
		// The role from the previous call travels with the order. Amount 6 logs as 6.0 because it
		// is a double.
		assertEquals("pay o1 amount 6.0 for role r1", lastLog("uc"));
		// Paid is off by default, so the first order reports isSuccess 0.
		assertEquals(0, answer("JavaCallJS_QuickPayOrderQuery").getInt("isSuccess"));
		AdapterFactory.setPaid(true);
		bind.webQuickPay("o2", 1, 6, 100, "x", "https://pay.example/cb");
		assertEquals(1, answer("JavaCallJS_QuickPayOrderQuery").getInt("isSuccess"));
	}

	@Test
	public void quitShowsChannelExitDialog() {
		bind.webQuickQuit();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Cancel closes the dialog and keeps the game running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// The second quit confirms with the positive button, which finishes the activity and kills
		// the process.
		bind.webQuickQuit();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void bridgeInfo() throws Exception {
		// Without ClientChId meta-data, the name falls back to channel_default.
		assertEquals("channel_default", bind.getChannelName());
		assertEquals("com.torvovo.nfsg", bind.webQuickPackage());
		assertEquals(1, WebviewBind.webChannelVersion());
		Bundle metaData = new Bundle();
		metaData.putString("ClientChId", "uc_01");
		// The meta-data changes after the activity exists, so getting uc_01 shows the name is read
		// on each call.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals("uc_01", bind.getChannelName());
	}

	@Test
	public void payDealNoticeOnlyForData() {
		bind.succcesTDGpay("");
		// An empty deal sends nothing. The null check relies on no ConchJNI log earlier in this
		// test.
		assertNull(lastLog("ConchJNI"));
		bind.succcesTDGpay("deal");
		assertEquals("WebviewBind.getInstance().PayDealSuccess()", lastLog("ConchJNI"));
	}

	@Test
	public void buglyUploadPostsMessageAndStackOrTheRawData() {
		ShadowCrashReport.posted.clear();
		// Three inputs: a message with a stack, a stack without a message, and text that is not
		// JSON.
		bind.buglyUpload("{\"message\":\"boom\",\"stack\":\"at f (a.js:1)\\nat g (b.js:2)\"}");
		bind.buglyUpload("{\"stack\":\"at f\"}");
		bind.buglyUpload("not json");
		Throwable withStack = ShadowCrashReport.posted.get(0);
		assertEquals("boom", withStack.getMessage());
		// Each stack line loses its at prefix and becomes the class name of one element, starting
		// from index 1.
		assertEquals("f (a.js:1)", withStack.getStackTrace()[1].getClassName());
		assertEquals("g (b.js:2)", withStack.getStackTrace()[2].getClassName());
		// Without a message, the raw data is posted as the message.
		assertEquals("{\"stack\":\"at f\"}", ShadowCrashReport.posted.get(1).getMessage());
		assertTrue(ShadowCrashReport.posted.get(2).getMessage().startsWith("org.json.JSONException"));
	}
}
