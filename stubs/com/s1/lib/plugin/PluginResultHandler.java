package com.s1.lib.plugin;

/**
 * Stand-in for the channel SDK core's result callback.
 */
public interface PluginResultHandler {
	void onHandlePluginResult(PluginResult result);
}
