/*
 * Relays the user info on success, or the ServerError on failure, unchanged to the wrapped
 * callback; both are ignored when that callback is null.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;

final class WanDouJiaCallback implements RequestCallback {

    final ApiWanDouJia wanDouJia;
    final RequestCallback callback;

    WanDouJiaCallback(ApiWanDouJia wanDouJia, RequestCallback callback) {
        this.wanDouJia = wanDouJia;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object userInfo) {
        if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }

    @Override
    public final void onFail(ServerError err) {
        if (callback != null) {
            callback.onFail(err);
        }
    }
}
