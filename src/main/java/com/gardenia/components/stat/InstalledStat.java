/*
 * Builds a form post from the four ids, sends it to serviceUrl + stat/install on a background
 * thread, and marks the record in shared preferences only when the service answers 200. isSaved
 * reads that mark, so a failed post leaves the record unsaved and the caller may send it again.
 * StepStat reuses prefs, key, params and post.
 */
package com.gardenia.components.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The install record of a device, game, channel and version: sent to the game service once and
 * remembered on the device when the service has taken it.
 */
public class InstalledStat {
	private static final String TAG = "InstalledStat";
	/**
	 * One worker thread serves both classes: posts from InstalledStat and StepStat run one at a
	 * time, in the order they were queued.
	 */
	private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public static boolean isSaved(Context ctx, String devId, String gameKey, String qdKey, String version) {
		// The key joins the parts with '|': devId d1, gameKey g, qdKey q and version 1.0 give
		// installed|d1|g|q|1.0. It reads false until a post for exactly these values has
		// succeeded.
		return prefs(ctx).getBoolean(key("installed", devId, gameKey, qdKey, version), false);
	}

	public static void save(String serviceUrl, Context ctx, String devId, String gameKey, String qdKey, String version) {
		final SharedPreferences prefs = prefs(ctx);
		final String key = key("installed", devId, gameKey, qdKey, version);
		// The path is appended directly, so serviceUrl must end with a slash.
		post(serviceUrl + "stat/install", params(devId, gameKey, qdKey, version), new Runnable() {
			@Override
			public void run() {
				prefs.edit().putBoolean(key, true).commit();
			}
		});
	}

	static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("gardenia_stat", Context.MODE_PRIVATE);
	}

	static String key(String... parts) {
		return TextUtils.join("|", parts);
	}

	static Map<String, String> params(String devId, String gameKey, String qdKey, String version) {
		// A LinkedHashMap keeps insertion order, so the body lists devId, gameKey, qdKey, version,
		// then anything a caller adds.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("devId", devId);
		params.put("gameKey", gameKey);
		params.put("qdKey", qdKey);
		params.put("version", version);
		return params;
	}

	/**
	 * Posts the form off the caller's thread; onSaved runs only when the service answers 200.
	 */
	static void post(final String url, final Map<String, String> params, final Runnable onSaved) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder body = new StringBuilder();
					for (Map.Entry<String, String> e : params.entrySet()) {
						if (body.length() > 0) {
							body.append('&');
						}
						// Values must not be null, as URLEncoder.encode rejects null; names are
						// sent unencoded.
						body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					conn.disconnect();
					// Only 200 counts; any other code, other 2xx included, leaves the record
					// unsaved.
					if (code == HttpURLConnection.HTTP_OK) {
						onSaved.run();
					} else {
						Log.e(TAG, url + " answered " + code);
					}
				} catch (IOException e) {
					Log.e(TAG, url + " is out of reach", e);
				}
			}
		});
	}
}
