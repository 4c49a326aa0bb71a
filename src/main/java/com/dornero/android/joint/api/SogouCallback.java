/*
 * Forwards each success or failure unchanged to the wrapped callback; when the wrapped callback is
 * null, both results are discarded.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;

final class SogouCallback implements RequestCallback {

    final ApiSogou sogou;
    final RequestCallback callback;

    SogouCallback(ApiSogou sogou, RequestCallback callback) {
        this.sogou = sogou;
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
