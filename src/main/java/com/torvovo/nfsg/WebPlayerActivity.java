/*
 * Activity that registers the SDK result callbacks and then starts the runtime view. The callbacks
 * must be in place before the runtime can call login or pay, because User and Payment invoke
 * whatever callback is stored. The role given to QuickSetPlayerData is kept and sent with every
 * later QuickPay. Before any role is set, orders go out with a null role.
 */
package com.torvovo.nfsg;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tortetor.BaseCallBack;
import com.tortetor.GameRoleInfo;
import com.tortetor.OrderInfo;
import com.tortetor.Payment;
import com.tortetor.User;

import layaair.game.browser.ConchJNI;

/**
 * The game screen: runs the Conch runtime, whose JS calls WebviewBind, and sends the SDK's
 * results back through WebviewBind's static callbacks.
 */
public class WebPlayerActivity extends Activity {
	private GameRoleInfo roleInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// WebviewBind's calls from the game reach this activity through these.
		global_data.setWebPlayerActivity(this);
		WebviewBind.mMainActivity = this;

		User.getInstance().setLoginCallBack(new BaseCallBack() {
			public void onSuccess(Object... params) {
				// The channel's uid and token go to the game as given.
				WebviewBind.QuickLoginSuccessCallback((String) params[0], (String) params[1]);
			}

			public void onFailed(Object... params) {
				WebviewBind.QuickLoginFailedCallback();
			}
		});
		User.getInstance().setLogoutCallBack(new BaseCallBack() {
			public void onSuccess(Object... params) {
				WebviewBind.QuickLogOut();
			}

			// A failed logout sends nothing to the game.
			public void onFailed(Object... params) {
			}
		});
		Payment.getInstance().setPayCallBack(new BaseCallBack() {
			public void onSuccess(Object... params) {
				// The game's order query callback gets 1 for a paid order and 0 for a failed one.
				WebviewBind.QuickPayOrderQueryCallback(1);
			}

			public void onFailed(Object... params) {
				WebviewBind.QuickPayOrderQueryCallback(0);
			}
		});

		setContentView(ConchJNI.start(this));
	}

	/**
	 * The application's meta-data string under key, else defaultValue.
	 */
	public static String getAppMetaDataString(Context context, String key, String defaultValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getString returns null for a value that is not a string, so such a key also
			// falls back to defaultValue.
			if (info.metaData != null && info.metaData.getString(key) != null) {
				return info.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public void QuickSetPlayerData(String id, String name, int level, String createTime, int isCreate) {
		roleInfo = new GameRoleInfo(id, name, level, createTime);
		// The game passes isCreate as an int; only 1 counts as a newly created role.
		User.getInstance().setGameRoleInfo(this, roleInfo, isCreate == 1);
	}

	public void QuickPay(String orderID, double count, double amount, double itemID, String extras,
			String callBackUrl) {
		Payment.getInstance().pay(this, new OrderInfo(orderID, count, amount, itemID, extras, callBackUrl), roleInfo);
	}
}
