/*
 * Inherits all calls from Api49Game; just the plugin class name is its own.
 */
package com.dornero.android.joint.api;

/**
 * The "uc" channel. This app bundles no plugin for it.
 */
public class ApiUC extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.UCSdk";
	}
}
