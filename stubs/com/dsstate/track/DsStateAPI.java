package com.dsstate.track;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the tracking service's client: it logs the events that would be reported.
 */
public class DsStateAPI {
	private static final String TAG = "DsStateAPI";

	public static void initApi(Context context, String appKey, String channelId, String sdkVersion) {
		Log.i(TAG, "init " + appKey + " channel " + channelId + " sdk " + sdkVersion);
	}

	public static void onExitEvent(Context context) {
		Log.i(TAG, "exit");
	}
}
