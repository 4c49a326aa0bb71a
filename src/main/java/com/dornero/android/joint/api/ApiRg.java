/*
 * Same as Api49Game, except that sign-in answers pass through an RgCallback before reaching the
 * listener.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;

/**
 * The "rg" channel. This app bundles no plugin for it.
 */
public class ApiRg extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.RgSdk";
	}

	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		super.requestIdsOauth(result, new RgCallback(this, listener));
	}
}
