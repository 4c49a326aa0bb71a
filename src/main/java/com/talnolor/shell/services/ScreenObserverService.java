/*
 * Wraps a context-registered BroadcastReceiver that forwards screen-on and screen-off broadcasts
 * to a single listener's on or off; register and unregister are meant to be called in pairs.
 */
package com.talnolor.shell.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen goes on or off.
 */
public class ScreenObserverService {

	public interface ScreenStatusListener {
		void on();

		void off();
	}

	private Context mContext;
	private ScreenStatusListener mListener = null;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// mListener is assigned before the receiver is registered, so it is already set
			// whenever a broadcast arrives.
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				mListener.on();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				mListener.off();
			}
		}
	};

	public ScreenObserverService(Context context) {
		mContext = context;
	}

	public void registerScreenListener(ScreenStatusListener listener) {
		mListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mContext.registerReceiver(mReceiver, filter);
	}

	/**
	 * The listener reference is kept; calling this without an earlier register makes Android's
	 * unregisterReceiver throw.
	 */
	public void unregisterScreenListener() {
		mContext.unregisterReceiver(mReceiver);
	}
}
