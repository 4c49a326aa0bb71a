package com.s1.lib.internal;

import android.app.Activity;
import android.content.Context;

import com.s1.lib.config.SkynetConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the channel SDK core's settings: the values put by the app, joined by init() with
 * those of the SDK's config file, and the current activity.
 */
public class ConfigManager {
	private static ConfigManager sInstance = null;

	private final Context mContext;
	private final Map<String, String> mValues = new ConcurrentHashMap<String, String>();
	private Activity mCurrentActivity = null;

	private ConfigManager(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized ConfigManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ConfigManager(context);
		}
		return sInstance;
	}

	public static ConfigManager getInstance() {
		return sInstance;
	}

	public void putString(String key, String value) {
		mValues.put(key, value);
	}

	public String getString(String key) {
		return mValues.get(key);
	}

	/**
	 * A value already put stays; the config file fills in the rest.
	 */
	public void init() {
		ConfigReader reader = ConfigReader.getInstance(mContext);
		for (String key : reader.values.stringPropertyNames()) {
			if (!mValues.containsKey(key)) {
				mValues.put(key, reader.getValue(key));
			}
		}
		SkynetConfig.SERVER_URL = getString("server_url");
	}

	public void setCurrentActivity(Activity activity) {
		mCurrentActivity = activity;
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	public String getSdkVersion() {
		return getString("sdk_version");
	}

	public String getChannelId() {
		return getString("channel_id");
	}
}
