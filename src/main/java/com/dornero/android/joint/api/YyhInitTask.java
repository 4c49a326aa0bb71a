/*
 * Runnable that calls the plugin object's init(Activity, String) by reflection and then reports an
 * OK PluginResult to the listener.
 */
package com.dornero.android.joint.api;

import android.app.Activity;
import android.content.Context;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

final class YyhInitTask implements Runnable {

    final ApiYYH yyh;
    final Context context;
    final String param;
    final PluginResultHandler listener;

    YyhInitTask(ApiYYH yyh, Context context, String param, PluginResultHandler listener) {
        this.yyh = yyh;
        this.context = context;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Throws ClassCastException if context is not an Activity, and the listener is then not
        // called.
        Activity activity = (Activity) context;
        yyh.invoke(yyh.getDeclaredMethod("init", Activity.class, String.class), activity, param);
        // OK is reported even if init was not found or threw, because ApiPlugin.invoke swallows
        // those failures.
        if (listener != null) {
            PluginResult status = new PluginResult(PluginResult.Status.OK);
            listener.onHandlePluginResult(status);
        }
    }
}
