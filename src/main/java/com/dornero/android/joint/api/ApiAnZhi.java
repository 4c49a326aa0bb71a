/*
 * Reuses Api49Game for every call, naming its own plugin class instead.
 */
package com.dornero.android.joint.api;

/**
 * The "anzhi" channel. This app bundles no plugin for it.
 */
public class ApiAnZhi extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.AnZhiSdk";
	}
}
