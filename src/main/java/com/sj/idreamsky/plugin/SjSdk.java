/*
 * Plugin-side wrapper over Sjyx: init reads app id and key from ConfigManager, login and pay set
 * SjActivity's static callback and start it with an action extra, and exit calls Sjyx
 * synchronously and reports at once.
 */
package com.sj.idreamsky.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.s1.lib.config.AppConfig;
import com.s1.lib.internal.ConfigManager;
import com.s1.lib.internal.ProguardMethod;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.sjsdk.activity.Sjyx;

public class SjSdk implements ProguardMethod {
	private String logTag;
	private int appId;
	private String appKey;

	public SjSdk() {
		logTag = this.getClass().getSimpleName();
	}

	public void init(Context ctx, final PluginResultHandler callback) {
		/* 初始化数据 */
		String sj_appid = ConfigManager.getInstance().getString("sj_appId");
		appKey = ConfigManager.getInstance().getString("sj_appkey");
		if (AppConfig.DEBUG)
			Log.d(logTag, "init()--> sj_appid:" + sj_appid);
		// Throws NumberFormatException if sj_appId is missing or not numeric.
		appId = Integer.valueOf(sj_appid);

		// 是否开启调试模式
		boolean debugMode = true;
		// 数据初始化
		Sjyx.initInterface(ctx, appId, appKey, "", debugMode,
				new SjInitCallback(this, callback));
	}

	public void login(Activity activity, final PluginResultHandler callback) {
		Log.d(logTag, "login()-->");
		// This instance is never shown; it serves only to write the static callback that the
		// launched SjActivity reads.
		SjActivity sjActivity = new SjActivity();
		sjActivity.setCallback(callback);

		Intent intent = new Intent(activity, SjActivity.class);
		intent.putExtra("action", SjActivity.ACTION_LOGIN);
		activity.startActivity(intent);
	}

	public void pay(Activity activity, String orderId, String gameName,
			String productName, Float money, final PluginResultHandler callback) {
		Log.d(logTag, "pay()-->orderId/gameName/productName/money:" + orderId
				+ "/" + gameName + "/" + productName + "/" + money);
		// Any negative amount, e.g. -1.0, shows the toast, reports ERROR and launches nothing; 0
		// passes through.
		if (money < 0) {
			if (null != activity)
				activity.runOnUiThread(new InvalidAmountToast(this, activity));
			if (null != callback)
				callback.onHandlePluginResult(new PluginResult(
						PluginResult.Status.ERROR));
			return;
		}
		SjActivity sjActivity = new SjActivity();
		sjActivity.setCallback(callback);

		Intent intent = new Intent(activity, SjActivity.class);
		intent.putExtra("orderid", orderId);
		intent.putExtra("price", String.valueOf(money));
		intent.putExtra("productName", productName);
		intent.putExtra("action", SjActivity.ACTION_PAY);
		activity.startActivity(intent);
	}

	public void exit(Context activity, final PluginResultHandler cb) {
		// With no callback, Sjyx.exit is not called at all.
		if (cb != null) {
			String retVal = Sjyx.exit(activity);
			if ("success".equals(retVal))
				cb.onHandlePluginResult(new PluginResult(
						PluginResult.Status.OK));
			else
				cb.onHandlePluginResult(new PluginResult(
						PluginResult.Status.ERROR));
		}
	}
}
