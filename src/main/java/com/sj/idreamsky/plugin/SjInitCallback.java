/*
 * Adapts the Sjyx init listener to a PluginResultHandler: Success gives OK, fail gives ERROR, and
 * the message is only printed.
 */
package com.sj.idreamsky.plugin;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.sjsdk.init.InitData;

final class SjInitCallback implements InitData.InitListener {
	final SjSdk sdk;
	final PluginResultHandler callback;

	SjInitCallback(SjSdk sdk, PluginResultHandler callback) {
		this.sdk = sdk;
		this.callback = callback;
	}

	@Override
	public final void fail(String msg) {
		System.out.println("-----msg:" + msg);
		// A null callback leaves the result unreported.
		if (null != this.callback) {

			this.callback.onHandlePluginResult(new PluginResult(
					PluginResult.Status.ERROR));
		}
	}

	@Override
	public final void Success(String msg) {
		System.out.println("-----msg:" + msg);
		if (null != this.callback) {
			this.callback.onHandlePluginResult(new PluginResult(
					PluginResult.Status.OK));
		}
	}

}
