package com.s1.lib.internal;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Stand-in for the channel SDK core's config reader: the key=value lines of
 * assets/skynet_config.properties.
 */
public class ConfigReader {
	private static ConfigReader sInstance = null;
	final Properties values = new Properties();

	public static synchronized ConfigReader getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ConfigReader(context);
		}
		return sInstance;
	}

	private ConfigReader(Context context) {
		try {
			InputStream in = context.getAssets().open("skynet_config.properties");
			values.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("assets/skynet_config.properties is not readable", e);
		}
	}

	public String getValue(String key) {
		return values.getProperty(key);
	}
}
