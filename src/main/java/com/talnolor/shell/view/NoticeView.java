/*
 * Inflates a WebView layout, loads url into it and adds it to the activity; the close task runs
 * only after the button is pressed.
 */
package com.talnolor.shell.view;

import android.view.View;
import android.webkit.WebView;

import com.gardenia.shell.R;
import com.talnolor.shell.BaseActivity;
import com.talnolor.shell.GardeniaHelper;

/**
 * A web page over the game. Its close button hides it and then runs the given task.
 */
public class NoticeView {

	public void show(String url, final Runnable close) {
		final BaseActivity activity = GardeniaHelper.getActivity();
		final View view = activity.getLayoutInflater().inflate(R.layout.gardenia_notice_view, null);

		WebView webView = view.findViewById(R.id.webView);
		webView.loadUrl(url);

		view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view is hidden before close runs, so a task such as GardeniaUpdate's
				// server-list load starts with the page already gone.
				activity.hideView(view);
				close.run();
			}
		});
		activity.showView(view);
	}
}
