/*
 * Robolectric tests that launch the game activity through Phone and check what the shell saves,
 * sends and shows. Step events are sent only after the install is saved and only when they pass
 * the saved step. A newer version holds the login behind a web page until that page is closed.
 * Encoded text and the device id survive their round trips.
 */
package com.talnolor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.gardenia.components.stat.InstalledStat;
import com.gardenia.components.stat.StepStat;
import com.gardenia.shell.Phone;
import com.gardenia.shell.R;
import com.gardenia.util.AndroidUrlBase64;
import com.gardenia.util.DeviceUUID;
import com.selritra.api.IEventsHandler;
import com.selritra.api.SelritraAPI;
import com.selritra.marpg.Gardenia_Game_49you_tldActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsUpdateTest {
	private Gardenia_Game_49you_tldActivity activity;
	private String devId;

	@Before
	public void start() throws Exception {
		activity = Phone.launch().get();
		devId = DeviceUUID.obtain(activity).getDeviceUUID();
	}

	/**
	 * Posts an event, waits until the saved step equals saved, then settles. When a post should
	 * not move the saved step, saved repeats the old value, so the wait passes at once.
	 */
	private void post(int step, String msg, final int saved) throws Exception {
		GardeniaAnalyzer.postEvent(step, msg);
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StepStat.getSavedStep(activity, devId, "gardenia_tld", "49you_tld", "1.0.0") == saved;
			}
		});
		Phone.settle();
	}

	private List<String> stepsSent() {
		List<String> sent = new ArrayList<String>();
		// Iterates under the list's own lock, so writers that take the same lock can't change it
		// mid-loop.
		synchronized (Phone.game.steps) {
			for (Map<String, String> step : Phone.game.steps) {
				if (devId.equals(step.get("devId"))) {
					// Entries read as step/resVer, for example "10000/1.0.3". A step sent with an
					// empty resVer shows as "10090/".
					sent.add(step.get("step") + "/" + step.get("resVer"));
				}
			}
		}
		return sent;
	}

	@Test
	public void stepStatisticsFollowTheInstallRecord() throws Exception {
		// Steps are posted only once the install record is saved, and that install must carry this
		// device's id.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return InstalledStat.isSaved(activity, devId, "gardenia_tld", "49you_tld", "1.0.0");
			}
		});
		assertTrue(Phone.game.installs.toString().contains("devId=" + devId));
		final List<IEventsHandler.EventArgs> events = new ArrayList<IEventsHandler.EventArgs>();
		SelritraAPI.setEventsHandler(new IEventsHandler() {
			public void onEvent(EventArgs eventArgs) {
				events.add(eventArgs);
			}
		});
		// The message is split on "|". "x=1" gives x, while "b", with no "=", and "c=x=y", with
		// two, give no data.
		post(10000, "resVer=1.0.3|x=1|b|c=x=y", 10000);
		assertEquals("1", events.get(0).getEventData("x"));
		assertNull(events.get(0).getEventData("b"));
		assertNull(events.get(0).getEventData("c"));

		// Only a step above the saved one is sent. 10020 is below 10090, so it is dropped along
		// with its resVer. 10130 is posted three times and sent once.
		post(10090, "", 10090);
		post(10020, "resVer=1.0.4", 10090);
		post(10130, "", 10090);
		post(10130, "", 10090);
		post(10130, "", 10130);
		assertEquals("[10000/1.0.3, 10090/, 10130/]", stepsSent().toString());
		// Every post reaches the events handler whether or not it was sent: six posts give six
		// events.
		assertEquals(6, events.size());
	}

	@Test
	public void theUpdateCheckLetsTheLoginGoOnOrWaitsForTheNewVersionsPage() throws Exception {
		// Runs the delayed startup check. With no newer version listed, nothing downloads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Phone.settle();
		assertFalse(GardeniaUpdate.IsDownloading());
		GardeniaLogin.getSrvListSuccess("{\"serversList\":[]}");
		// The login went on. Taking the activity it started here means the later null check sees
		// only new starts.
		Phone.nextIntent(activity);

		// 1.0.1 is above the 1.0.0 the activity runs, so the next check finds an update. The
		// finally block removes it for the other tests.
		Phone.game.putVersion(activity.getPackageName(), "1.0.1", "http://127.0.0.1:18602/get");
		try {
			GardeniaUpdate.checkUpdateServices();
			Phone.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return GardeniaUpdate.IsDownloading();
				}
			});
			assertEquals("http://127.0.0.1:18602/get",
					shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
			// A login answer that arrives during the download starts nothing, because the login
			// waits for the page.
			GardeniaLogin.getSrvListSuccess("{\"serversList\":[]}");
			Phone.settle();
			assertNull(shadowOf(activity).peekNextStartedActivity());
			// Closing the page ends the download.
			activity.findViewById(R.id.btnClose).performClick();
			assertFalse(GardeniaUpdate.IsDownloading());

			// event 10120 disconnects the checker: the answer of a check still running is dropped
			GardeniaUpdate.checkUpdateServices();
			GardeniaAnalyzer.postEvent(10120, "");
			Phone.settle();
			assertFalse(GardeniaUpdate.IsDownloading());
			// The dropped answer opens no page, and the closed page is gone.
			assertNull(activity.findViewById(R.id.webView));
		} finally {
			Phone.game.removeVersion(activity.getPackageName());
		}
	}

	@Test
	public void textsAndTheDeviceIdSurviveTheirRoundTrips() throws Exception {
		// The text itself holds "|", which must not appear in the encoded form.
		String encoded = AndroidUrlBase64.encode("玩家|名");
		assertFalse(encoded, encoded.contains("|") || encoded.contains("+") || encoded.contains("/"));
		assertEquals("玩家|名", AndroidUrlBase64.decode(encoded));

		// A second launch must find the same device id, and the login must report it too.
		activity.finish();
		Gardenia_Game_49you_tldActivity again = Phone.launch().get();
		assertEquals(devId, DeviceUUID.obtain(again).getDeviceUUID());
		assertEquals(devId, GardeniaLogin.getUUid());
	}
}
