package com.selritra.api;

/**
 * Pay services offered to the handlers.
 */
public interface IPayDelegate {

}
