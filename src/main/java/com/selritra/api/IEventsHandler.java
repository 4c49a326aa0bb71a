/*
 * Events arrive as the nested EventArgs, which adds an id and a way to put data.
 */
package com.selritra.api;

/**
 * Receives the game's events, each with its id and key/value data.
 */
public interface IEventsHandler {

	/**
	 * Shadows com.selritra.api.EventArgs inside this interface, so onEvent takes this subclass;
	 * eventId starts at 0.
	 */
	public static class EventArgs extends com.selritra.api.EventArgs {

		private int eventId = 0;

		public void setEventId(int eventId) {
			this.eventId = eventId;
		}

		public void addEventData(String key, String value) {
			eventData.put(key, value);
		}

	}

	void onEvent(EventArgs eventArgs);

}
