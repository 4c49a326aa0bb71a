package com.s1.lib.internal;

/**
 * Stand-in for the channel SDK core's request callback.
 */
public interface RequestCallback {
	void onSuccess(Object result);

	void onFail(ServerError err);
}
