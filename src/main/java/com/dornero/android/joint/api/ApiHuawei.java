/*
 * Keeps all of Api49Game's behaviour and overrides only the plugin class name.
 */
package com.dornero.android.joint.api;

/**
 * The "huawei" channel. This app bundles no plugin for it.
 */
public class ApiHuawei extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.HuaweiSdk";
	}
}
