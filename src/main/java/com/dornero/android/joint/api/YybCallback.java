/*
 * Relays results unchanged to the wrapped callback and, when SkynetConfig.DEBUG is set, logs each
 * one under the plugin's tag.
 */
package com.dornero.android.joint.api;

import android.util.Log;

import com.s1.lib.config.SkynetConfig;
import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;

final class YybCallback implements RequestCallback {

	final ApiYYB yyb;
	final RequestCallback callback;

	YybCallback(ApiYYB yyb, RequestCallback callback) {
		this.yyb = yyb;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Object userInfo) {
		if (callback != null) {
			callback.onSuccess(userInfo);
			// Logged only after delegating and only when callback is non-null, so nothing is
			// logged for a null callback.
			if (SkynetConfig.DEBUG) {
				Log.d(yyb.tag, "onSuccess:" + userInfo);
			}
		}
	}

	@Override
	public final void onFail(ServerError err) {
		if (callback != null) {
			callback.onFail(err);
			if (SkynetConfig.DEBUG) {
				Log.d(yyb.tag, "onFail:" + err);
			}
		}
	}
}
