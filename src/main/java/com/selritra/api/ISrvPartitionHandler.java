/*
 * onObtainSucceeded carries a message string; onObtainFailed carries nothing.
 */
package com.selritra.api;

/**
 * Told whether the server list could be obtained.
 */
public interface ISrvPartitionHandler {

	void onObtainSucceeded(String message);

	void onObtainFailed();

}
