/*
 * Works as Api49Game, except that the sign-in listener is wrapped in a VivoCallback, which also
 * gets this object.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;

/**
 * The "vivo" channel. This app bundles no plugin for it.
 */
public class ApiVivo extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.VivoSdk";
	}

	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		super.requestIdsOauth(result, new VivoCallback(this, listener));
	}
}
