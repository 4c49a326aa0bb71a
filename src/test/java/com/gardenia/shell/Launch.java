/*
 * Starts the app once through Phone, sends Robolectric's log to standard output, and prints the
 * launcher's view tree before and after the splash time has passed.
 */
package com.gardenia.shell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selritra.marpg.Gardenia_Game_49you_tldActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the phone would (mvn -q test -Dtest=Launch): the stand-in servers, then the
 * launcher activity; prints the screen before and after the splash, with the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Gardenia_Game_49you_tldActivity activity = Phone.launch().get();
		System.out.println("--- launcher screen ---");
		System.out.print(Phone.dump(activity.getWindow().getDecorView(), ""));
		// 1500 ms of main-looper time ends the splash; settle then gives other threads 300 ms
		// before the second dump.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Phone.settle();
		System.out.println("--- after the splash ---");
		System.out.print(Phone.dump(activity.getWindow().getDecorView(), ""));
	}
}
