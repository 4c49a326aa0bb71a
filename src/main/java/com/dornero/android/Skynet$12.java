package com.dornero.android;

import android.app.Activity;

import com.dornero.android.joint.api.ApiPlugin;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

/**
 * Task posted by Skynet.realNameRegister. On the API thread it starts registration and passes the
 * result object to cb unchanged, so cb must be non-null.
 */
final class Skynet$12 implements Runnable {
    final Activity activity;
    final Skynet.onDispatcherCallback cb;

    Skynet$12(final Activity activity, final Skynet.onDispatcherCallback cb) {
        this.activity = activity;
        this.cb = cb;
    }

    @Override
    public final void run() {
        ApiPlugin.getInstace().realNameRegister(this.activity, new PluginResultHandler() {
            public final void onHandlePluginResult(PluginResult msg) {
                Skynet$12.this.cb.onFinished(msg);
            }
        });
    }
}
