/*
 * Sends the sign-in request as Api49Game does, but hands the answer to a WanDouJiaCallback
 * wrapping the caller's listener.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;

/**
 * The "wandoujia" channel. This app bundles no plugin for it.
 */
public class ApiWanDouJia extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.WanDouJiaSdk";
	}

	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		super.requestIdsOauth(result, new WanDouJiaCallback(this, listener));
	}
}
