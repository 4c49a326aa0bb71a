/*
 * All channel calls come from Api49Game; only getClassName answers differently.
 */
package com.dornero.android.joint.api;

/**
 * The "amigo" channel. This app bundles no plugin for it.
 */
public class ApiAmigo extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.AmigoSdk";
	}
}
