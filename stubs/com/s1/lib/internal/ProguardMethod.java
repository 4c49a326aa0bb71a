package com.s1.lib.internal;

/**
 * Stand-in for the channel SDK core's marker of classes whose methods are called by name.
 */
public interface ProguardMethod {
}
