/*
 * Api49Game with one change: the class name returned below.
 */
package com.dornero.android.joint.api;

/**
 * The "pt" channel. This app bundles no plugin for it.
 */
public class ApiPT extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.PTSdk";
	}
}
