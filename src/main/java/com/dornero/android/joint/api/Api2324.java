/*
 * Takes every Api49Game call unchanged and only swaps the plugin class name.
 */
package com.dornero.android.joint.api;

/**
 * The "2324" channel. This app bundles no plugin for it.
 */
public class Api2324 extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.2324Sdk";
	}
}
