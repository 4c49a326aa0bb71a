/*
 * Everything is Api49Game's except the plugin class name it answers.
 */
package com.dornero.android.joint.api;

/**
 * The "qidian" channel. This app bundles no plugin for it.
 */
public class ApiQidian extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.QidianSdk";
	}
}
