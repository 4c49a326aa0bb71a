/*
 * Declares how login is started from a parameter list and how values of the current player and of
 * a chosen server are looked up.
 */
package com.selritra.api;

import java.util.List;

import org.apache.http.NameValuePair;

public interface ILoginDelegate {

	void login(List<NameValuePair> params, boolean refresh);

	void login(List<NameValuePair> params);

	String getCurrentPlayerParam(String key);

	int getSelectServer();

	String getSelectServerParam(int serverId, String key);

}
