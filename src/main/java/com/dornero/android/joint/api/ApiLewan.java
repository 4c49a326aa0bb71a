/*
 * Uses Api49Game's calls as they are, under its own plugin class name.
 */
package com.dornero.android.joint.api;

/**
 * The "lewan" channel. This app bundles no plugin for it.
 */
public class ApiLewan extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.LewanSdk";
	}
}
