package com.sjsdk.init;

/**
 * Stand-in for the sj channel SDK's init types.
 */
public class InitData {

	public interface InitListener {
		void fail(String msg);

		void Success(String msg);
	}
}
