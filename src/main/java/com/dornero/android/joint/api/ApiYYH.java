/*
 * Apart from its class name, differs from Api49Game only in initialisation: it posts a YyhInitTask
 * built from the key param as text, and a missing key becomes the string null.
 */
package com.dornero.android.joint.api;

import android.content.Context;

import com.s1.lib.plugin.PluginResultHandler;

import java.util.Map;

/**
 * The "yyh" channel. This app bundles no plugin for it.
 */
public class ApiYYH extends Api49Game {

	@Override
	String getClassName() {
		return "com.dornero.android.plugin.YYHSdk";
	}

	@Override
	public void initialize(Context context, Map<String, Object> param, PluginResultHandler listener) {
		post(new YyhInitTask(this, context, String.valueOf(param.get("key")), listener));
	}
}
