/*
 * Declares the login callbacks an integration implements, plus event arguments that carry a
 * numeric login error code.
 */
package com.selritra.api;

public interface ILoginHandler {

	public static class LoginErrorEventArgs extends EventArgs {

		public static final int CODE_PRAMS_ERROR = 1;

		public static final int CODE_UNKNOW = 2;
		
		public static final int CODE_TIME_OUT = 3;
		
		public static final int CODE_NOT_LOGIN = 4;

		/**
		 * Defaults to 0, which matches none of the four CODE_ constants.
		 */
		public int code = 0;

	}

	boolean isAccountManager();

	void onLogin(EventArgs eventArgs);

	void onLoginCompleted(EventArgs eventArgs);

	void onLoginError(EventArgs eventArgs);

	void onAccountManage(EventArgs eventArgs);

	void onEnterGame(String params);

}
