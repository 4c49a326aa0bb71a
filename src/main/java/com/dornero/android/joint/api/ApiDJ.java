/*
 * Api49Game's calls, unchanged, aimed at the class name given here.
 */
package com.dornero.android.joint.api;

/**
 * The "dj" channel. This app bundles no plugin for it.
 */
public class ApiDJ extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.DJSdk";
	}
}
