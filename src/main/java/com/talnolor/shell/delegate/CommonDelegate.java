/*
 * Carries out the common delegate's requests by forwarding the wait-view calls to GardeniaLogin
 * unchanged, on the caller's own thread, and by building toasts from the current activity.
 */
package com.talnolor.shell.delegate;

import android.widget.Toast;

import com.selritra.api.ICommonDelegate;
import com.talnolor.shell.BaseActivity;
import com.talnolor.shell.GardeniaHelper;
import com.talnolor.shell.GardeniaLogin;

public class CommonDelegate implements ICommonDelegate {

    @Override
    public void showWaitView(int waitTimeSec) {
        GardeniaLogin.showWaitView(waitTimeSec);
    }

    @Override
    public void hideWaitView() {
        GardeniaLogin.hideWaitView();
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // Toasts are shown on the UI thread, whatever thread asks.
        final BaseActivity activity = GardeniaHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // duration goes to Toast.makeText as given, so it should be one of Toast's LENGTH
                // constants.
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }
}
