/*
 * The request's details come as EventArgs key/value pairs.
 */
package com.selritra.api;

/**
 * Receives the game's pay requests.
 */
public interface IPayHandler {

	void onPay(EventArgs eventArgs);

}
