/*
 * Sends the step and resource version, with the same four ids as InstalledStat, to serviceUrl +
 * stat/step through InstalledStat.post. On a 200 it stores the step under a step-prefixed key.
 */
package com.gardenia.components.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The furthest step that a device has reached, sent to the game service and remembered on the
 * device when the service has taken it.
 */
public class StepStat {

	public static int getSavedStep(Context ctx, String devId, String gameKey, String qdKey, String version) {
		// 0 when no step was ever saved for these values.
		return InstalledStat.prefs(ctx).getInt(InstalledStat.key("step", devId, gameKey, qdKey, version), 0);
	}

	public static void save(String serviceUrl, Context ctx, String devId, String gameKey, String qdKey, String version, final int step, String resVer) {
		final SharedPreferences prefs = InstalledStat.prefs(ctx);
		final String key = InstalledStat.key("step", devId, gameKey, qdKey, version);
		Map<String, String> params = InstalledStat.params(devId, gameKey, qdKey, version);
		params.put("step", String.valueOf(step));
		params.put("resVer", resVer == null ? "" : resVer);
		InstalledStat.post(serviceUrl + "stat/step", params, new Runnable() {
			@Override
			public void run() {
				// The step is stored as sent, without comparing it with the saved one.
				prefs.edit().putInt(key, step).commit();
			}
		});
	}
}
