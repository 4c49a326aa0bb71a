/*
 * Asks UpdateServiceChecker, at the configured service URL, whether this package's installed
 * version has an update. Then, on the activity's Handler, it either loads the server list at once
 * or first shows the update page. mDownloading, read by IsDownloading, is true only while that
 * page is open.
 */
package com.talnolor.shell;

import android.content.pm.PackageManager;
import android.util.Log;

import com.gardenia.components.update.UpdateServiceChecker;
import com.talnolor.shell.view.NoticeView;

public class GardeniaUpdate {
	private static boolean mDownloading = false;

	/**
	 * True while a newer version's page is shown, so the login waits for it to close.
	 */
	public static boolean IsDownloading() {
		return mDownloading;
	}

	/**
	 * Asks the game service whether a newer version of this package exists. With none, or with no
	 * answer, the engine loads the server list at once; with one, its page is shown first.
	 */
	public static void checkUpdateServices() {
		final BaseActivity activity = GardeniaHelper.getActivity();
		// Stays empty when the package lookup fails, and the check still goes ahead with it.
		String versionName = "";
		try {
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("GardeniaUpdate", "", e);
		}
		UpdateServiceChecker.getInstance().check(Config.instance().Service_Url, activity.getPackageName(), versionName,
				new UpdateServiceChecker.Listener() {
					@Override
					public void onChecked(final String updateUrl) {
						activity.getHandler().post(new Runnable() {
							@Override
							public void run() {
								if (updateUrl == null) {
									GardeniaLogin.native_getServerList();
									return;
								}
								mDownloading = true;
								new NoticeView().show(updateUrl, new Runnable() {
									@Override
									public void run() {
										// Cleared before the server list is requested, so the flag
										// already reads false when loading starts.
										mDownloading = false;
										GardeniaLogin.native_getServerList();
									}
								});
							}
						});
					}
				});
	}
}
