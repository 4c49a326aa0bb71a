/*
 * Behaves exactly as Api49Game except for the plugin class name below.
 */
package com.dornero.android.joint.api;

/**
 * The "5gwan" channel. This app bundles no plugin for it.
 */
public class Api5Gwan extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.5GwanSdk";
	}
}
