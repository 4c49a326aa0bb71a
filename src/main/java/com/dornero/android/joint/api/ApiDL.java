/*
 * Every call is inherited from Api49Game; only the class name differs.
 */
package com.dornero.android.joint.api;

/**
 * The "dl" channel. This app bundles no plugin for it.
 */
public class ApiDL extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.DLSdk";
	}
}
