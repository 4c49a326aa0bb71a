package com.s1.lib.internal;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the channel SDK core's request signing: an Authorization header with the app's
 * consumer_key, a timestamp and an HMAC-SHA1 of "method&url&timestamp" under consumer_secret.
 */
public class AuthHelper {

	public static String getAuthorization(String method, String url) {
		ConfigManager config = ConfigManager.getInstance();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		return "OAuth oauth_consumer_key=\"" + config.getString("consumer_key") + "\",oauth_timestamp=\"" + timestamp
				+ "\",oauth_signature=\"" + sign(config.getString("consumer_secret"), method + "&" + url + "&" + timestamp) + "\"";
	}

	/**
	 * Hex HMAC-SHA1 of text under secret.
	 */
	public static String sign(String secret, String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
