/*
 * SelritraAPI stores the one in use for callers to fetch.
 */
package com.selritra.api;

/**
 * Lets a caller show the wait view and toasts.
 */
public interface ICommonDelegate {

	void showWaitView(int waitTimeSec);

	void hideWaitView();

	void showToast(String msg, int duration);

}
