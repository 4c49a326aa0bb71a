/*
 * Api49Game with one extra step: the sign-in request's listener is wrapped in a SogouCallback,
 * which is given this object too.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;

/**
 * The "sogou" channel. This app bundles no plugin for it.
 */
public class ApiSogou extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.SogouSdk";
	}

	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		super.requestIdsOauth(result, new SogouCallback(this, listener));
	}
}
