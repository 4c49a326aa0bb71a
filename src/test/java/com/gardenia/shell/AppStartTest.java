/*
 * Launches the app and checks three things: the logo wrapper shows at start, it is hidden and
 * detached once 1500 ms of main-looper time pass, and the activity is registered as every
 * SelritraAPI handler.
 */
package com.gardenia.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selritra.api.SelritraAPI;
import com.selritra.marpg.Gardenia_Game_49you_tldActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startShowsTheLogoUntilTheSplashEndsAndRegistersTheActivity() throws Exception {
		Gardenia_Game_49you_tldActivity activity = Phone.launch().get();
		View logo = activity.getLogoView();
		// The view returned by getLogoView is the parent that wraps imgLogo.
		assertSame(logo, activity.findViewById(R.id.imgLogo).getParent());
		assertEquals(View.VISIBLE, logo.getVisibility());

		// Advancing the main looper's clock by 1500 ms runs the delayed end of the splash without
		// any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.GONE, logo.getVisibility());
		assertNull(logo.getParent());

		assertSame(activity, SelritraAPI.getLoginHandler());
		assertSame(activity, SelritraAPI.getCommonHandler());
		assertSame(activity, SelritraAPI.getEventsHandler());
		assertSame(activity, SelritraAPI.getPayHandler());
	}
}
