/*
 * onCreate stores the application context in a static field, and getContext returns it to code
 * such as Config; before onCreate it returns null.
 */
package com.talnolor.shell;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context for code that runs outside an activity.
 */
public class GameApplication extends Application {
	private static Context mContext = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
	}

	public static Context getContext() {
		return mContext;
	}
}
