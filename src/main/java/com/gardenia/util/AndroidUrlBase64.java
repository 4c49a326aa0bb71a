/*
 * encode and decode are inverses: decode(encode(s)) gives s back.
 */
package com.gardenia.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * URL-safe Base64 of a text's UTF-8 bytes, on one line, so it can stand in URLs and
 * '|'-separated fields.
 */
public class AndroidUrlBase64 {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP drops line breaks; '=' padding
	 * stays.
	 */
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), FLAGS);
	}

	public static String decode(String base64) {
		// Input that is not valid Base64 throws IllegalArgumentException.
		return new String(Base64.decode(base64, FLAGS), UTF8);
	}
}
