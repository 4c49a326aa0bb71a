/*
 * Inherits all of Api49Game, answering a different plugin class name.
 */
package com.dornero.android.joint.api;

/**
 * The "91" channel. This app bundles no plugin for it.
 */
public class Api91 extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.91Sdk";
	}
}
