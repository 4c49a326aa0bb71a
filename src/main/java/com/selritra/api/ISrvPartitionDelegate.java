package com.selritra.api;

/**
 * Server partition services offered to the handlers.
 */
public interface ISrvPartitionDelegate {

}
