/*
 * Same calls as Api49Game, with getClassName returning this channel's class.
 */
package com.dornero.android.joint.api;

/**
 * The "gfan" channel. This app bundles no plugin for it.
 */
public class ApiGfan extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.GfanSdk";
	}
}
