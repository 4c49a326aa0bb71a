package com.baidu.frontia.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu's share client. No share service is reached: content with something to share
 * is answered as shared, empty content as a failure.
 */
public class FrontiaSocialShare {

	public enum FrontiaTheme {
		LIGHT, DARK
	}

	private Context mContext = null;
	private final Map<String, String> mClientIds = new HashMap<String, String>();
	private final Map<String, String> mClientNames = new HashMap<String, String>();

	public void setContext(Context context) {
		mContext = context;
	}

	public void setClientId(String mediaType, String appKey) {
		mClientIds.put(mediaType, appKey);
	}

	public void setClientName(String mediaType, String name) {
		mClientNames.put(mediaType, name);
	}

	/**
	 * The share menu over anchor; here the content goes out at once.
	 */
	public void show(View anchor, FrontiaSocialShareContent content, FrontiaTheme theme, FrontiaSocialShareListener listener) {
		answer(content, listener);
	}

	/**
	 * mediaType and edit are ignored in this stub, while Baidu's client shares to the named media.
	 */
	public void share(FrontiaSocialShareContent content, String mediaType, FrontiaSocialShareListener listener, boolean edit) {
		answer(content, listener);
	}

	private void answer(FrontiaSocialShareContent content, FrontiaSocialShareListener listener) {
		if (TextUtils.isEmpty(content.title) && TextUtils.isEmpty(content.content) && TextUtils.isEmpty(content.linkUrl)
				&& content.imageUri == null) {
			listener.onFailure(-1, "nothing to share");
		} else {
			listener.onSuccess();
		}
	}
}
