/*
 * The activity passed to init is stored statically; showExitDialog posts to it.
 */
package com.talnolor.shell;

import com.selritra.api.SelritraAPI;

/**
 * Keeps the running activity for the static entries that the engine calls.
 */
public class GardeniaHelper {
	private static BaseActivity mActivity = null;

	public static void init(BaseActivity activity) {
		mActivity = activity;
	}

	public static BaseActivity getActivity() {
		return mActivity;
	}

	/**
	 * The common handler shows its exit dialog on the UI thread.
	 */
	public static void showExitDialog() {
		// init must have run first, or mActivity is null here.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SelritraAPI.getCommonHandler().showExitDlg();
			}
		});
	}

	/**
	 * Declared native, so its native library must be loaded before it is called.
	 */
	public static native void native_baiduShareCallback(int handler, int result);
}
