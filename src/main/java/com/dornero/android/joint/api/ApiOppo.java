/*
 * Overrides getClassName and otherwise runs Api49Game's calls unchanged.
 */
package com.dornero.android.joint.api;

/**
 * The "oppo" channel. This app bundles no plugin for it.
 */
public class ApiOppo extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.OppoSdk";
	}
}
