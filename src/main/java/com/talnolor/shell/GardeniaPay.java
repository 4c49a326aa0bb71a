/*
 * Turns the engine's pay message into a map inside EventArgs and posts the pay handler's onPay
 * call to the activity's Handler; init does nothing.
 */
package com.talnolor.shell;

import com.selritra.api.EventArgs;
import com.selritra.api.SelritraAPI;

import java.util.HashMap;
import java.util.Map;

public class GardeniaPay {
	static void init() {
	}

	/**
	 * The engine's pay request. payMsg is read as "k1=v1|k2=v2", as GardeniaAnalyzer reads events,
	 * and reaches the pay handler on the activity Handler's thread.
	 */
	public static void pay(final String payMsg) {
		Map<String, String> data = new HashMap<String, String>();
		for (String s : payMsg.split("\\|")) {
			String[] keyValuePair = s.split("=");
			// Pieces without exactly one '=', such as "a=b=c" or "amount=", are skipped; a
			// repeated key keeps its last value.
			if (keyValuePair.length == 2) {
				data.put(keyValuePair[0], keyValuePair[1]);
			}
		}
		final EventArgs args = new EventArgs();
		args.setEventData(data);
		GardeniaHelper.getActivity().getHandler().post(new Runnable() {
			@Override
			public void run() {
				SelritraAPI.getPayHandler().onPay(args);
			}
		});
	}
}
