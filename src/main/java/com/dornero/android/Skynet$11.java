package com.dornero.android;

import android.app.Activity;

import com.dornero.android.joint.api.ApiPlugin;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

/**
 * Task posted by Skynet.antiAddictionQuery. On the API thread it starts the query and passes the
 * result object to cb unchanged, so cb must be non-null.
 */
final class Skynet$11 implements Runnable {
    final Activity activity;
    final Skynet.onDispatcherCallback cb;

    Skynet$11(final Activity activity, final Skynet.onDispatcherCallback cb) {
        this.activity = activity;
        this.cb = cb;
    }

    @Override
    public final void run() {
        ApiPlugin.getInstace().antiAddictionQuery(this.activity, new PluginResultHandler() {
            public final void onHandlePluginResult(PluginResult msg) {
                Skynet$11.this.cb.onFinished(msg);
            }
        });
    }
}
