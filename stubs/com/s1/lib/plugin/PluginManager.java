package com.s1.lib.plugin;

import android.content.Context;
import android.util.Log;

import com.s1.lib.internal.ConfigReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK core's plugin loader. The SDK config's "plugins" entry names them
 * as name:class pairs, comma-separated; names that give the same class share one instance.
 */
public class PluginManager {
	private static PluginManager sInstance = null;

	private final Context mContext;
	private final Map<String, Plugin> mPlugins = new HashMap<String, Plugin>();

	private PluginManager(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized PluginManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PluginManager(context);
		}
		return sInstance;
	}

	/**
	 * False when a plugin can't be loaded; the log says which.
	 */
	public synchronized boolean initPlugins() {
		Map<String, Plugin> byClass = new HashMap<String, Plugin>();
		for (String entry : ConfigReader.getInstance(mContext).getValue("plugins").split(",")) {
			String[] nameClass = entry.trim().split(":");
			try {
				Plugin plugin = byClass.get(nameClass[1]);
				if (plugin == null) {
					plugin = (Plugin) Class.forName(nameClass[1]).newInstance();
					byClass.put(nameClass[1], plugin);
				}
				mPlugins.put(nameClass[0], plugin);
			} catch (Exception e) {
				Log.e("PluginManager", "plugin " + entry + " can't be loaded", e);
				return false;
			}
		}
		return true;
	}

	public synchronized Plugin getPlugin(String name) {
		return mPlugins.get(name);
	}
}
