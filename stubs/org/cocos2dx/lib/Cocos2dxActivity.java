package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the game engine's activity (cocos2d-x), not the engine: it holds the FrameLayout
 * that the game's views go in, and runs the "GL thread" tasks on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	private final Handler mGLHandler = new Handler(Looper.getMainLooper());

	protected FrameLayout framelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike cocos2d-x, this loads no native libraries and makes no GL surface view, so the
		// FrameLayout starts empty.
		super.onCreate(savedInstanceState);
		sContext = this;
		framelayout = new FrameLayout(this);
		setContentView(framelayout);
		onCreating(savedInstanceState);
	}

	/**
	 * Called once the game's FrameLayout is the content view.
	 */
	protected void onCreating(Bundle savedInstanceState) {
	}

	public void runOnGLThread(Runnable task) {
		mGLHandler.post(task);
	}

	public static Context getContext() {
		return sContext;
	}
}
