/*
 * Forwards debug messages to android.util.Log.d with the tag unchanged.
 */
package com.talnolor.shell.utils;

/**
 * The shell's debug log.
 */
public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
