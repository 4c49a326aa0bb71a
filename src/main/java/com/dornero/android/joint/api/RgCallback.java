/*
 * Passes success and failure through unchanged to the wrapped callback, and drops both silently
 * when that callback is null.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;

final class RgCallback implements RequestCallback {

    final ApiRg rg;
    final RequestCallback callback;

    RgCallback(ApiRg rg, RequestCallback callback) {
        this.rg = rg;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public final void onFail(ServerError err) {
        if (callback != null) {
            callback.onFail(err);
        }
    }

}
