package com.s1.lib.plugin;

/**
 * Stand-in for the channel SDK core's plugin base: invoke calls one of the plugin's public methods
 * by name.
 */
public class Plugin {

	public Object invoke(String methodName, Class<?>[] types, Object[] args) {
		try {
			return getClass().getMethod(methodName, types).invoke(this, args);
		} catch (Exception e) {
			throw new RuntimeException(getClass().getName() + "." + methodName + " failed", e);
		}
	}
}
