/*
 * Like Api49Game, but the sign-in server's answer reaches the caller's listener through a
 * QihooCallback wrapped around it.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;

/**
 * The "qihoo" channel. This app bundles no plugin for it.
 */
public class ApiQihoo extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.QihooSdk";
	}

	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		super.requestIdsOauth(result, new QihooCallback(this, listener));
	}
}
