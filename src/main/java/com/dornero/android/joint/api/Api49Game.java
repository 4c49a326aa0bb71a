/*
 * Maps each channel call onto a method of the plugin class that getClassName names. The method is
 * found by its name and parameter types, then invoked. Init and exit run on the caller's thread;
 * login and pay are posted. The sign-in request posts the login result, with the app id from
 * config, to a path chosen by the login type.
 */
package com.dornero.android.joint.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dornero.android.joint.JointManager;
import com.s1.lib.internal.ConfigManager;
import com.s1.lib.internal.RequestCallback;
import com.s1.lib.plugin.PluginResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The "sj" channel over the plugin SjSdk. Its screens are started from the main thread.
 */
public class Api49Game extends ApiPlugin {

	@Override
	String getClassName() {
		return "com.sj.idreamsky.plugin.SjSdk";
	}

	@Override
	Class<?> getSonClass() {
		return getClass();
	}

	@Override
	public void initialize(Context context, Map<String, Object> param, PluginResultHandler listener) {
		invoke(getDeclaredMethod("init", Context.class, PluginResultHandler.class), context, listener);
	}

	@Override
	public void showLoginView(final Context context, Map<String, Object> param, final PluginResultHandler listener) {
		post(new Runnable() {
			@Override
			public void run() {
				// login is looked up with an Activity parameter, so the context passed must be an
				// Activity, as JointManager.showLoginView passes.
				invoke(getDeclaredMethod("login", Activity.class, PluginResultHandler.class), context, listener);
			}
		});
	}

	@Override
	public void logout(Context context, PluginResultHandler listener) {
		Log.e(tag, "logout->该渠道还未实现此方法！");
	}

	@Override
	public void exit(Context context, PluginResultHandler listener) {
		invoke(getDeclaredMethod("exit", Context.class, PluginResultHandler.class), context, listener);
	}

	@Override
	public void showChargePage(final Activity activity, final Map<String, Object> param, final PluginResultHandler listener) {
		post(new Runnable() {
			@Override
			public void run() {
				// The argument order must match pay's parameter list: price goes as a Float, which
				// is how JointManager.showChargeView boxes it, and the game name comes from config
				// key sj_gameName.
				invoke(getDeclaredMethod("pay", Activity.class, String.class, String.class, String.class, Float.class,
						PluginResultHandler.class), activity, param.get("orderId"),
						ConfigManager.getInstance().getString("sj_gameName"), param.get("productName"), param.get("price"),
						listener);
			}
		});
	}

	/**
	 * Charge pages open on the channel's current activity.
	 */
	@Override
	public void setApiCurrentContext(Activity activity) {
		ConfigManager.getInstance().setCurrentActivity(activity);
	}

	/**
	 * Sends the channel's login result (JSON) to the sign-in server, which answers the user's ids.
	 */
	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_id", ConfigManager.getInstance().getString("sj_appId"));
		params.put("login_result", result);
		// The path ends in the login type from config, so for loginType sj the request goes to
		// /oauth/sj.
		requestOauth("POST", "/oauth/" + JointManager.getInstance().getLoginType(), params, listener);
	}

	@Override
	public int getPaymentMethod() {
		return 0;
	}
}
