/*
 * Passes the calls that Skynet makes to the channel object that ApiPlugin.getInstace() returns,
 * mostly unchanged. Login and charge add steps of their own. Login sends the channel's result to
 * the sign-in server and builds a Bundle of ids. Charge makes an order id before the pay page
 * opens. setInitListener has to run before the channel finishes initialising, because the init
 * callback reports through that listener.
 */
package com.dornero.android.joint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dornero.android.Skynet;
import com.dornero.android.joint.api.ApiPlugin;
import com.s1.lib.internal.ConfigManager;
import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;
import com.s1.lib.plugin.Plugin;
import com.s1.lib.plugin.PluginManager;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.plugin.interfaces.JointManagerInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "sdk_manager" plugin, which is the "skynet" plugin too: it runs Skynet's calls on the login
 * channel that the config names (ApiPlugin.getInstace()).
 */
public class JointManager extends Plugin implements JointManagerInterface {
	private static final String TAG = "JointManager";

	/**
	 * Set by setInitListener; the callback in initialize calls it without a null check, so it must
	 * be set before the channel answers.
	 */
	private InitListener mInitListener = null;

	/**
	 * Looks the plugin up by its registered name; the cast holds only if the plugin registered as
	 * sdk_manager is a JointManager.
	 */
	public static JointManager getInstance() {
		return (JointManager) PluginManager.getInstance((Context) null).getPlugin("sdk_manager");
	}

	public String getLoginType() {
		return ConfigManager.getInstance().getString("loginType");
	}

	/**
	 * Skynet.initialize's call: the channel initialises and the init listener hears how it went.
	 */
	public void initialize(Activity activity, String key, String secret, PluginResultHandler handler, boolean debug) {
		// Api49Game's initialize ignores this map; ApiYYH reads key from it.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		params.put("secret", secret);
		ApiPlugin.getInstace().initialize(activity, params, new PluginResultHandler() {
			@Override
			public void onHandlePluginResult(PluginResult result) {
				// Any status other than OK, a cancel included, counts as an init error.
				if (result.getStatus() == PluginResult.Status.OK) {
					mInitListener.onInitSuccess();
				} else {
					mInitListener.onInitError();
				}
			}
		});
	}

	@Override
	public void setInitListener(InitListener listener) {
		mInitListener = listener;
	}

	@Override
	public void setCurrentActivity(Activity activity) {
		ApiPlugin.getInstace().setApiCurrentContext(activity);
	}

	/**
	 * The channel's login result is checked at the sign-in server, whose ids reach handler as OK with
	 * a Bundle. A cancel or a failure is handed on as it came; a server error goes as ERROR.
	 */
	@Override
	public void showLoginView(Activity activity, final String extraInfo, final PluginResultHandler handler) {
		final ApiPlugin api = ApiPlugin.getInstace();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("extraInfo", extraInfo);
		api.showLoginView(activity, params, new PluginResultHandler() {
			@Override
			public void onHandlePluginResult(PluginResult result) {
				if (result.getStatus() != PluginResult.Status.OK) {
					handler.onHandlePluginResult(result);
					return;
				}
				// The channel's message is sent as text; a null message becomes the string null.
				api.requestIdsOauth(String.valueOf(result.getMessage()), new RequestCallback() {
					@Override
					public void onSuccess(Object answer) {
						try {
							// The server's answer must be a JSON object holding open_id,
							// session_id and game_id; if any is missing, getString throws and
							// handler gets ERROR with the exception's message instead of a Bundle.
							JSONObject ids = new JSONObject(String.valueOf(answer));
							Bundle bundle = new Bundle();
							bundle.putString(Skynet.LoginListener.EXTRAS_OPEN_ID, ids.getString("open_id"));
							bundle.putString(Skynet.LoginListener.EXTRAS_SESSION_ID, ids.getString("session_id"));
							bundle.putString(Skynet.LoginListener.EXTRAS_GAME_ID, ids.getString("game_id"));
							// extraInfo comes back unchanged from the caller, so the login
							// listener can match the result to its request.
							bundle.putString(Skynet.LoginListener.EXTRAS_EXTRA_INFO, extraInfo);
							handler.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, bundle));
						} catch (JSONException e) {
							handler.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
						}
					}

					@Override
					public void onFail(ServerError err) {
						handler.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR, err.err_detail));
					}
				});
			}
		});
	}

	/**
	 * Makes the order, then opens the channel's pay page on it.
	 */
	@Override
	public void showChargeView(Activity activity, String extraInfo, String serverId, float price, String productName,
			final ChargeCallback cb) {
		// A random UUID loses its four hyphens, leaving 32 hex characters; every call makes a new
		// id, so a repeated charge is a new order.
		final String orderId = UUID.randomUUID().toString().replace("-", "");
		Log.d(TAG, "order " + orderId + " on server " + serverId + ": " + extraInfo);
		// The order is reported before the pay page opens, so cb hears of it even when the page
		// then fails or is cancelled.
		cb.onOrderCreated(orderId, productName, extraInfo);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("price", Float.valueOf(price));
		params.put("productName", productName);
		params.put("extraInfo", extraInfo);
		ApiPlugin.getInstace().showChargePage(activity, params, new PluginResultHandler() {
			@Override
			public void onHandlePluginResult(PluginResult result) {
				Log.d(TAG, "order " + orderId + " ended: " + result.getStatus());
				// Called for every status, so cb learns that the page closed but not whether
				// payment went through; the status only goes to the log.
				cb.onChargePageFinished();
			}
		});
	}

	@Override
	public void logout(Context context, PluginResultHandler handler) {
		ApiPlugin.getInstace().logout(context, handler);
	}

	@Override
	public void enterPlatform(Context context, PluginResultHandler handler) {
		// The dashboard gets no parameters; handler goes to the channel as given.
		ApiPlugin.getInstace().showDashboard(context, null, handler);
	}

	@Override
	public void exit(Context context, PluginResultHandler handler) {
		ApiPlugin.getInstace().exit(context, handler);
	}

	@Override
	public boolean hasMethod(String name) {
		// True only for names that the channel's getMethodNames lists.
		return ApiPlugin.getInstace().getMethodNames().contains(name);
	}

	@Override
	public void changeAccount(Activity activity, PluginResultHandler handler) {
		ApiPlugin.getInstace().changeAccount(activity, handler);
	}

	@Override
	public void setExtraBundle(Bundle bundle) {
		ApiPlugin.getInstace().setExtraBundle(bundle);
	}

	@Override
	public void setExtraObject(Object object) {
		ApiPlugin.getInstace().setExtraObject(object);
	}
}
