/*
 * check runs one GET at a time on a worker thread and reports the update page, or null, to the
 * listener. disconnect clears a shared flag and cuts the open connection. The worker reads the
 * flag before calling back, so a check that was cut off stays silent.
 */
package com.gardenia.components.update;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Asks the game service whether a newer version of a package exists. After disconnect, a check
 * still running is cut off and its answer dropped.
 */
public class UpdateServiceChecker {
	private static final String TAG = "UpdateServiceChecker";
	private static UpdateServiceChecker mInstance = null;

	public interface Listener {
		/**
		 * updateUrl is the newer version's page, or null when there is none or no answer came.
		 */
		void onChecked(String updateUrl);
	}

	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Both are written and read from the caller's thread and from the worker, hence volatile.
	 */
	private volatile HttpURLConnection mConnection = null;
	private volatile boolean mConnected = false;

	public static synchronized UpdateServiceChecker getInstance() {
		if (mInstance == null) {
			mInstance = new UpdateServiceChecker();
		}
		return mInstance;
	}

	public void check(final String serviceUrl, final String packageName, final String versionName, final Listener listener) {
		// Setting the flag here means a check started after disconnect delivers again.
		mConnected = true;
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String updateUrl = null;
				try {
					// For package a.b and version 1.0 the URL is serviceUrl +
					// update?package=a.b&version=1.0.
					URL url = new URL(serviceUrl + "update?package=" + URLEncoder.encode(packageName, "UTF-8")
							+ "&version=" + URLEncoder.encode(versionName, "UTF-8"));
					mConnection = (HttpURLConnection) url.openConnection();
					mConnection.setConnectTimeout(10000);
					mConnection.setReadTimeout(10000);
					InputStream in = mConnection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
					in.close();
					JSONObject answer = new JSONObject(body.toString("UTF-8"));
					// A missing or false update flag leaves updateUrl null; when it is true, url
					// must be present or getString throws and null is reported.
					if (answer.optBoolean("update")) {
						updateUrl = answer.getString("url");
					}
				} catch (Exception e) {
					Log.e(TAG, "update check failed", e);
				}
				if (mConnected) {
					listener.onChecked(updateUrl);
				}
			}
		});
	}

	public void disconnect() {
		// The flag is cleared before the cut, so a worker woken by the failed read finds it false
		// and skips the listener.
		mConnected = false;
		HttpURLConnection conn = mConnection;
		if (conn != null) {
			conn.disconnect();
		}
	}
}
