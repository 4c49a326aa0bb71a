/*
 * Wraps a RequestCallback and forwards a success only when the response JSON holds a "result"
 * object with both id and token strings; otherwise it reports a ServerError with code 401, and
 * failures pass through unchanged.
 */
package com.dornero.android.joint.api;

import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ServerError;

import org.json.JSONObject;

final class QihooCallback implements RequestCallback {

    final ApiQihoo qihoo;
    final RequestCallback callback;

    QihooCallback(ApiQihoo qihoo, RequestCallback callback) {
        this.qihoo = qihoo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null obj throws here and is reported as the same 401 parse error.
        try {
            // checks that the response carries both fields
            JSONObject resultObj = new JSONObject(obj.toString()).getJSONObject("result");
            // Values are discarded; getString is called only so a missing key throws
            // JSONException.
            resultObj.getString("360_id");
            resultObj.getString("360_token");
        } catch (Exception e) {
            if (callback != null) {
                ServerError err = new ServerError();
                err.err_code = 401;
                err.err_detail = "parse response json happen exception.";
                callback.onFail(err);
            }
            return;
        }

        // Forwards the original response object, not the extracted "result" object.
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
