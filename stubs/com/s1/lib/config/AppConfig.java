package com.s1.lib.config;

import android.content.Context;

import com.s1.lib.internal.ConfigReader;

/**
 * Stand-in for the channel SDK core's app settings: DEBUG comes from the SDK's config file.
 */
public class AppConfig {
	public static boolean DEBUG = false;

	public static void init(Context context) {
		DEBUG = "true".equals(ConfigReader.getInstance(context).getValue("debug"));
		SkynetConfig.DEBUG = DEBUG;
	}
}
