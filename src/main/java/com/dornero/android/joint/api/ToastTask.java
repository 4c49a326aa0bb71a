/*
 * Main-thread task posted by ApiPlugin.makeToast that shows the message as a long toast, but only
 * if the plugin's toastEnabled flag is true when the task runs.
 */
package com.dornero.android.joint.api;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {

    final ApiPlugin api;
    final Context context;
    final CharSequence message;

    ToastTask(ApiPlugin api, Context context, CharSequence message) {
        this.api = api;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        if (api.toastEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
