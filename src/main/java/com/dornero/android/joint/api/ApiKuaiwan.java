/*
 * Api49Game in full, pointed at a different plugin class.
 */
package com.dornero.android.joint.api;

/**
 * The "kuaiwan" channel. This app bundles no plugin for it.
 */
public class ApiKuaiwan extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.KuaiwanSdk";
	}
}
