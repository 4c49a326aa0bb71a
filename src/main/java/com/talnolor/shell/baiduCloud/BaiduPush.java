/*
 * Wraps the Frontia push client in static methods: init stores the activity and the push handle,
 * and the calls that start, stop or change tags are each posted to that activity's UI thread.
 * Every method checks the handle first, so calls made before init, or after getPush returned null,
 * do nothing, and isPushWorking then reports false.
 */
package com.talnolor.shell.baiduCloud;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaPush;
import com.talnolor.shell.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BaiduPush {

	private static FrontiaPush mPush = null;
	private static BaseActivity mActivity;

	public static void init(BaseActivity context) {
		mActivity = context;
		mPush = Frontia.getPush();
	}

	public static void startPush() {

		if (mPush != null) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mPush.start();
				}
			});
		}

	}

	public static void stopPush() {

		if (mPush != null) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mPush.stop();
				}
			});
		}
	}

	public static boolean isPushWorking() {
		return null == mPush ? false : mPush.isPushWorking();
	}

	public static void setTags(String tagsStr) {
		if (mPush != null) {
			// Splitting on commas keeps any spaces, so "a, b" gives the tags "a" and " b", and an
			// empty string gives one empty tag.
			String[] splits = tagsStr.split(",");
			// The list is final so the Runnable below can read it when it later runs on the UI
			// thread.
			final List<String> tagList = new ArrayList<String>();
			for (int i = 0; i < splits.length; ++i) {
				Log.i("game123", splits[i]);
				tagList.add(splits[i]);
			}

			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mPush.setTags(tagList);
				}
			});

		}
	}

	public static void removeTags(List<String> tags) {
		if (mPush != null) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mPush.deleteTags(tags);
				}
			});

		}
	}

	public native static void native_onPushResult(int type, List<String> list);

}
