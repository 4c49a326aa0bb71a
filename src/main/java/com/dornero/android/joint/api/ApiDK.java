/*
 * Changes nothing of Api49Game beyond the plugin class name.
 */
package com.dornero.android.joint.api;

/**
 * The "dk" channel. This app bundles no plugin for it.
 */
public class ApiDK extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.DKSdk";
	}
}
