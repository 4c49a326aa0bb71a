/*
 * Reuses Api49Game's calls, overriding only which plugin class is named.
 */
package com.dornero.android.joint.api;

/**
 * The "yiwan" channel. This app bundles no plugin for it.
 */
public class ApiYiwan extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.YiwanSdk";
	}
}
