/*
 * Api49Game's calls, except that sign-in answers go to a YybCallback built from this object and
 * the listener.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;

/**
 * The "yyb" channel. This app bundles no plugin for it.
 */
public class ApiYYB extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.YYBSdk";
	}

	@Override
	public void requestIdsOauth(String result, RequestCallback listener) {
		super.requestIdsOauth(result, new YybCallback(this, listener));
	}
}
