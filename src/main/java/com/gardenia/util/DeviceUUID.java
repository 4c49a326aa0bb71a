/*
 * obtain returns the id stored in preferences, making and storing a random UUID on the first call;
 * clearing the app's data yields a new one.
 */
package com.gardenia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id for this device, made on the first start and kept in the app's preferences.
 */
public class DeviceUUID {
	private static final String PREFS = "gardenia_device";
	private static final String KEY = "uuid";

	private String mUUID;

	private DeviceUUID(String uuid) {
		mUUID = uuid;
	}

	/**
	 * Synchronized so that two first calls cannot make and store different ids.
	 */
	public static synchronized DeviceUUID obtain(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uuid = prefs.getString(KEY, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// commit writes before returning, so the id is stored before it is used.
			prefs.edit().putString(KEY, uuid).commit();
		}
		return new DeviceUUID(uuid);
	}

	public String getDeviceUUID() {
		return mUUID;
	}
}
