/*
 * Reports install and progress statistics and passes native events on to the registered events
 * handler. init saves an install record once for each combination of device UUID, game key, QD key
 * and version name. postEvent turns a "key=value|key=value" message into event arguments. For ids
 * of 10000 and up it saves a step record once the install record exists. It then posts the handler
 * call to the activity's Handler, and failures are logged and swallowed.
 */
package com.talnolor.shell;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.gardenia.components.stat.InstalledStat;
import com.gardenia.components.stat.StepStat;
import com.gardenia.components.update.UpdateServiceChecker;
import com.gardenia.util.DeviceUUID;
import com.selritra.api.IEventsHandler;
import com.selritra.api.SelritraAPI;

public class GardeniaAnalyzer {
	/**
	 * Sends the install record once; step statistics wait until the service has it.
	 */
	static void init() {
		try {
			BaseActivity activity = GardeniaHelper.getActivity();
			String devId = DeviceUUID.obtain(activity).getDeviceUUID();
			PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			if (!InstalledStat.isSaved(activity, devId, Config.instance().Game_Key, Config.instance().QD_Key, pinfo.versionName)) {
				InstalledStat.save(Config.instance().Service_Url, activity, devId, Config.instance().Game_Key, Config.instance().QD_Key, pinfo.versionName);
			}
		} catch (Exception ex) {
			// Any failure, such as missing package info, is only logged, so startup continues.
			Log.e("InstalledStat", "", ex);
		}
	}
	
	/**
	 * Counts 10130 events for the life of the process; it is static and never reset.
	 */
	private static int _e10130count = 0;
	
	static void postEvent(final int eventId, final String eventMsg) {
		Log.i("GardeniaAnalyzer", ":postEvent:" + String.valueOf(eventId) + " " + eventMsg);
		
		// Event 10120 also disconnects the update-service checker, whether or not an events
		// handler is set.
		if (eventId == 10120) {
			UpdateServiceChecker.getInstance().disconnect();
		}
		
		try {
			final IEventsHandler handler = SelritraAPI.getEventsHandler();
			if (handler != null) {
				IEventsHandler.EventArgs eventArgs = new IEventsHandler.EventArgs();
				eventArgs.setEventId(eventId);
				
				if (eventMsg != null) {
					// For example, "resVer=1.2|step=3" yields resVer and step; a piece like "a" or
					// "a=b=c" does not split into exactly two parts and is dropped.
					String[] dataArray = eventMsg.split("\\|");
					for (String s : dataArray) {
						String[] keyValuePair = s.split("=");
						if (keyValuePair.length == 2) {
							eventArgs.addEventData(keyValuePair[0], keyValuePair[1]);
						}
					}
				}
				if (eventId >= 10000) {
					try {
						BaseActivity activity = GardeniaHelper.getActivity();
						String devId = DeviceUUID.obtain(activity).getDeviceUUID();
						PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
						if (InstalledStat.isSaved(activity, devId, Config.instance().Game_Key, Config.instance().QD_Key, pinfo.versionName)) {
							int savedStep = StepStat.getSavedStep(activity, devId, Config.instance().Game_Key, Config.instance().QD_Key, pinfo.versionName);
							// Events below the saved step are skipped.
							if (eventId >= savedStep) {
								String resVer = "";
								// Only events 10000, 10020 and 10090 send resVer; all others send
								// an empty one.
								if (eventId == 10000 || eventId == 10020 || eventId == 10090) {
									resVer = eventArgs.getEventData("resVer");
								}
								
								if (eventId == 10130) {
									_e10130count++;
									// Event 10130 is saved only on its third occurrence; earlier
									// and later ones are not saved.
									if (_e10130count == 3) {
										StepStat.save(Config.instance().Service_Url, activity, devId, Config.instance().Game_Key, Config.instance().QD_Key, pinfo.versionName, eventId, resVer);
									}
								} else {
									StepStat.save(Config.instance().Service_Url, activity, devId, Config.instance().Game_Key, Config.instance().QD_Key, pinfo.versionName, eventId, resVer);
								}
							}
						}
					} catch (Exception ex) {
						Log.e("StepStat", "", ex);
					}
				}
				
				// The events handler runs later on the activity Handler's thread, after postEvent
				// has returned.
				GardeniaHelper.getActivity().getHandler().post(new Runnable() {
					
					@Override
					public void run() {
						handler.onEvent(eventArgs);
					}
				});
			}
		} catch (Exception e) {
			Log.e("GardeniaAnalyzer", "", e);
		}
	}
}
