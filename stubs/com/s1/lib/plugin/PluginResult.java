package com.s1.lib.plugin;

/**
 * Stand-in for the channel SDK core's plugin result: a status and what came with it.
 */
public class PluginResult {

	public enum Status {
		OK, ERROR, CANCEL
	}

	private final Status mStatus;
	private final Object mMessage;

	public PluginResult(Status status) {
		this(status, null);
	}

	public PluginResult(Status status, Object message) {
		mStatus = status;
		mMessage = message;
	}

	public Status getStatus() {
		return mStatus;
	}

	public Object getMessage() {
		return mMessage;
	}
}
