/*
 * Inherits init, login, pay and sign-in from Api49Game; only the class name changes.
 */
package com.dornero.android.joint.api;

/**
 * The "kingsoft" channel. This app bundles no plugin for it.
 */
public class ApiKingsoft extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.KingsoftSdk";
	}
}
