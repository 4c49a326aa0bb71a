package com.s1.lib.internal;

/**
 * Stand-in for the channel SDK core's error answer: the HTTP status (0 when no answer came) and
 * what the server or the connection said.
 */
public class ServerError {
	public int err_code;
	public String err_detail;

	@Override
	public String toString() {
		return err_code + ": " + err_detail;
	}
}
