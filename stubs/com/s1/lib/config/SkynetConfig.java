package com.s1.lib.config;

/**
 * Stand-in for the channel SDK core's server settings. SERVER_URL is the SDK config's server_url,
 * set by ConfigManager.init().
 */
public class SkynetConfig {
	public static String SERVER_URL = "";
	public static boolean DEBUG = false;
}
