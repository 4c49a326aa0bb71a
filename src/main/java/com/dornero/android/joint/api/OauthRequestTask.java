/*
 * Runnable that sends one authorized HTTP request from the executor thread, parses the response
 * and routes the result to onFail or onSuccess of an optional RequestCallback.
 */
package com.dornero.android.joint.api;

import com.s1.lib.config.SkynetConfig;
import com.s1.lib.internal.AuthHelper;
import com.s1.lib.internal.HttpManager;
import com.s1.lib.internal.RequestCallback;
import com.s1.lib.internal.ResponseParser;
import com.s1.lib.internal.ServerError;
import com.s1.lib.net.Response;

import java.util.HashMap;

final class OauthRequestTask implements Runnable {

    final ApiPlugin api;
    final String method;
    final String path;
    final HashMap params;
    final RequestCallback callback;

    OauthRequestTask(ApiPlugin api, String method, String path, HashMap params, RequestCallback callback) {
        this.api = api;
        this.method = method;
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpManager.RequestBuilder request = new HttpManager.RequestBuilder();
        request.setMethod(method);
        String url;
        // A path starting with "http" (which also covers "https") is used as-is; otherwise it is
        // appended to SkynetConfig.SERVER_URL, so "/oauth" becomes SERVER_URL + "/oauth".
        if (path.startsWith("http")) {
            url = path;
        } else {
            url = SkynetConfig.SERVER_URL + path;
        }
        request.setUrl(url);
        request.setParams(params);
        // Ten seconds, in milliseconds.
        request.setTimeout(10000L);
        // Signed from the same method and resolved url, so it must come after the url is chosen.
        request.addHeader("Authorization", AuthHelper.getAuthorization(method, url));
        Response response = request.build().execute(HttpManager.getHttpClient());
        ResponseParser resultModel = new ResponseParser(response);
        // A ServerError result goes to onFail; anything else, null included, goes to onSuccess.
        // Exceptions from execute or parse leave run and neither callback fires.
        Object result = resultModel.parse((Class)null);
        if (result instanceof ServerError) {
            ServerError err = (ServerError)result;
            if (callback != null) {
                callback.onFail(err);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }
}
