/*
 * Stores both values as given, without checks; both fields stay public and writable.
 */
package com.dornero.android;

/**
 * The app's key and secret at the channel SDK, handed to Skynet.initialize.
 */
public class SkynetSettings {
	public String key;
	public String secret;

	public SkynetSettings(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}
}
