/*
 * Passes each success and failure through to the wrapped callback unchanged, doing nothing when
 * that callback is null.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;

final class VivoCallback implements RequestCallback {

    final ApiVivo vivo;
    final RequestCallback callback;

    VivoCallback(ApiVivo vivo, RequestCallback callback) {
        this.vivo = vivo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (callback != null) {
            callback.onSuccess(obj);
        }
    }

    @Override
    public final void onFail(ServerError err) {
        if (callback != null) {
            callback.onFail(err);
        }
    }
}
