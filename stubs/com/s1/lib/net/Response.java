package com.s1.lib.net;

/**
 * Stand-in for the channel SDK core's HTTP answer: its status (0 when none came) and body.
 */
public class Response {
	public final int code;
	public final String body;

	public Response(int code, String body) {
		this.code = code;
		this.body = body;
	}
}
