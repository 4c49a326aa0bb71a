/*
 * Runnable that SjSdk.pay posts to the UI thread to show a short invalid-amount toast.
 */
package com.sj.idreamsky.plugin;

import android.app.Activity;
import android.widget.Toast;

final class InvalidAmountToast implements Runnable {

	final SjSdk sdk;
	final Activity activity;

	InvalidAmountToast(SjSdk sjSdk, Activity activity) {
		this.sdk = sjSdk;
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(this.activity, "充值金额不正确", Toast.LENGTH_SHORT).show();

	}
}
