package com.s1.lib.plugin.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.s1.lib.plugin.PluginResultHandler;

/**
 * Stand-in for the channel SDK core's interface of the "sdk_manager" plugin, as Skynet calls it.
 */
public interface JointManagerInterface {

	interface InitListener {
		void onInitSuccess();

		void onInitError();
	}

	interface ChargeCallback {
		void onOrderCreated(String orderId, String productId, String additionalKey);

		void onChargePageFinished();
	}

	void setInitListener(InitListener listener);

	void setCurrentActivity(Activity activity);

	void showLoginView(Activity activity, String extraInfo, PluginResultHandler handler);

	void showChargeView(Activity activity, String extraInfo, String serverId, float price, String productName,
			ChargeCallback cb);

	void logout(Context context, PluginResultHandler handler);

	void enterPlatform(Context context, PluginResultHandler handler);

	void exit(Context context, PluginResultHandler handler);

	boolean hasMethod(String name);

	void changeAccount(Activity activity, PluginResultHandler handler);

	void setExtraBundle(Bundle bundle);

	void setExtraObject(Object object);
}
