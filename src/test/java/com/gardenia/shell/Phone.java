/*
 * Helpers shared by the Robolectric tests and Launch. startServers runs once per JVM and comes
 * before the launcher activity is built, because launch calls it first. The waiting helpers idle
 * the main looper in a loop, so both posted work and results from other threads get through. next
 * and answer chain the screens an activity started, since Robolectric only records those starts.
 */
package com.gardenia.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritra.marpg.Gardenia_Game_49you_tldActivity;
import com.talnolor.shell.Config;

import java.net.URI;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.GameServer;
import standin.SigninServer;

/**
 * The phone's part in tests and in Launch: the stand-in servers, the launcher activity, the
 * screens that the app starts, and waiting for work on other threads.
 */
public final class Phone {
	/**
	 * The running game server, or null until startServers runs; once it is set, later calls return
	 * at once.
	 */
	public static GameServer game;

	/** Starts the stand-in servers once, on the loopback ports that the settings name. */
	public static synchronized void startServers() throws Exception {
		if (game != null) {
			return;
		}
		Config config = Config.instance();
		// Only the port of each configured URL is used, so the host and path in the settings play
		// no part here.
		game = new GameServer().start(URI.create(config.Service_Url).getPort());
		String signin = com.s1.lib.internal.ConfigReader.getInstance(com.talnolor.shell.GameApplication.getContext())
				.getValue("server_url");
		// The sign-in server is given QD_Property1 and QD_Property2, each defaulting to an empty
		// string.
		SigninServer.start(URI.create(signin).getPort(), config.getString("QD_Property1", ""),
				config.getString("QD_Property2", ""));
	}

	public static ActivityController<Gardenia_Game_49you_tldActivity> launch() throws Exception {
		startServers();
		// setup takes the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(Gardenia_Game_49you_tldActivity.class).setup();
	}

	/** Runs the main looper until cond holds; fails after 10 s. */
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		// The deadline is wall-clock time, so each pass idles the looper, tests cond, then sleeps
		// 20 ms to let other threads progress.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (cond.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Lets other threads run for a while, the main looper included. */
	public static void settle() throws Exception {
		// The condition becomes true only once 300 ms have elapsed, so this always waits the full
		// time while idling the looper.
		final long end = System.currentTimeMillis() + 300;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		});
	}

	/** The intent of the next screen that from started, once it has been started. */
	public static Intent nextIntent(final Activity from) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued; getNextStartedActivity below removes it, so each
				// started screen is returned only once.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** The next screen that from started, built from its intent as the phone would. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = nextIntent(from);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs what the main looper holds now. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result that screen set back to the one that started it for a result. */
	public static void answer(Activity from, Activity screen) {
		Intent request = new Intent(screen.getIntent());
		shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The first view of type under root, depth first. */
	public static <T extends View> T find(View root, Class<T> type) {
		// root is checked before its children, so a root of the wanted type is returned itself;
		// the result is null when no view matches.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether the app's log holds a message containing text. */
	public static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Waits until the app's log holds a message containing text. */
	public static void waitForLog(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return logged(text);
			}
		});
	}

	/** What the screen holds, one view a line. */
	public static String dump(View view, String indent) {
		StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// A view with an id shows its resource entry name, a TextView adds its text, and a view
		// that is not visible is marked hidden.
		if (view.getId() != View.NO_ID) {
			out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		out.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
		if (view instanceof ViewGroup) {
			// Each child is dumped two spaces deeper, so the indentation of the output mirrors the
			// view tree.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(dump(((ViewGroup) view).getChildAt(i), indent + "  "));
			}
		}
		return out.toString();
	}
}
