/*
 * Only the plugin class name separates this channel from Api49Game.
 */
package com.dornero.android.joint.api;

/**
 * The "mzw" channel. This app bundles no plugin for it.
 */
public class ApiMZW extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.MZWSdk";
	}
}
