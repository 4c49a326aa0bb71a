/*
 * Wraps a string map; the subclass in IEventsHandler adds entries through the shared field.
 */
package com.selritra.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value data handed to the SelritraAPI handlers. A missing key reads as null.
 */
public class EventArgs {

	protected Map<String, String> eventData = new HashMap<String, String>();

	public String getEventData(String key) {
		return eventData.get(key);
	}

	public void setEventData(Map<String, String> data) {
		// The given map replaces the old one by reference and is not copied.
		eventData = data;
	}

}
