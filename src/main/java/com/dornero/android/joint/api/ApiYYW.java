/*
 * Api49Game unchanged apart from the plugin class name.
 */
package com.dornero.android.joint.api;

/**
 * The "yyw" channel. This app bundles no plugin for it.
 */
public class ApiYYW extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.YYWSdk";
	}
}
