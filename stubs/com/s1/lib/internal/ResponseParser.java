package com.s1.lib.internal;

import com.s1.lib.net.Response;

/**
 * Stand-in for the channel SDK core's response parser.
 */
public class ResponseParser {
	private final Response mResponse;

	public ResponseParser(Response response) {
		mResponse = response;
	}

	/**
	 * The body of a 2xx answer as text, otherwise a ServerError. Here no model class is read, so
	 * cls is left unused.
	 */
	public Object parse(Class<?> cls) {
		if (mResponse.code >= 200 && mResponse.code < 300) {
			return mResponse.body;
		}
		ServerError err = new ServerError();
		err.err_code = mResponse.code;
		err.err_detail = mResponse.body;
		return err;
	}
}
