/*
 * Api49Game's behaviour throughout, with a different name from getClassName.
 */
package com.dornero.android.joint.api;

/**
 * The "xiaomi" channel. This app bundles no plugin for it.
 */
public class ApiXiaoMi extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.XiaoMiSdk";
	}
}
