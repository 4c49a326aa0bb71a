/*
 * No call differs from Api49Game; getClassName alone is overridden.
 */
package com.dornero.android.joint.api;

/**
 * The "lenovo" channel. This app bundles no plugin for it.
 */
public class ApiLenovo extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.LenovoSdk";
	}
}
