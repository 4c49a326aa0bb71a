/*
 * Sends share requests from native code to the Frontia social-share client. init binds the client
 * to the activity; after that, showShareMenu opens the platform menu and share posts straight to
 * one platform. Both fill the share content only from whichever of title, content, link and image
 * URL are non-null, and run the request on the UI thread. Each reports its outcome through
 * GardeniaHelper.native_baiduShareCallback with the caller's handler: 1 for success, 2 for
 * failure, 0 for cancel. Before init every method returns without doing anything.
 */
package com.talnolor.shell.baiduCloud;

import android.net.Uri;
import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.talnolor.shell.BaseActivity;
import com.talnolor.shell.GardeniaHelper;

public class BaiduShare {

	static FrontiaSocialShare mSocialShare = null;
	static BaseActivity mActivity = null;

	public static void init(BaseActivity context) {
		mActivity = context;
		mSocialShare = Frontia.getSocialShare();
		mSocialShare.setContext(context);
	}

	/**
	 * Registers an app key for one media type. It is ignored if init has not run.
	 */
	public static void setClientId(String mediaType, String appKey) {
		if (mSocialShare != null) {
			mSocialShare.setClientId(mediaType, appKey);
		}
	}

	public static void setClientName(String mediaType, String name) {
		if (mSocialShare != null) {
			mSocialShare.setClientName(mediaType, name);
		}
	}

	/**
	 * handler is not read here; it is passed back unchanged in the callback so the caller can
	 * match the result to this request.
	 */
	public static void showShareMenu(String title, String content, String linkUrl, String imgUrl, int handler) {

		if (mSocialShare != null) {

			final FrontiaSocialShareContent imageContent = new FrontiaSocialShareContent();

			if (null != title) {
				imageContent.setTitle(title);
			}

			if (null != content) {
				imageContent.setContent(content);
			}

			if (null != linkUrl) {
				imageContent.setLinkUrl(linkUrl);
			}

			if (null != imgUrl) {
				imageContent.setImageUri(Uri.parse(imgUrl));
			}

			// The content is built on the calling thread, but the menu is shown on the UI thread,
			// anchored to the activity's decor view.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mSocialShare.show(mActivity.getWindow().getDecorView(), imageContent, FrontiaSocialShare.FrontiaTheme.DARK,
							new FrontiaSocialShareListener() {
								@Override
								public void onSuccess() {
									Log.i("game123", "show success ");
									GardeniaHelper.native_baiduShareCallback(handler, 1); // success
								}

								@Override
								public void onFailure(int errCode, String errMsg) {
									Log.i("game123", "show fail errMsg = " + errMsg);
									GardeniaHelper.native_baiduShareCallback(handler, 2); // fail
								}

								@Override
								public void onCancel() {
									Log.i("game123", "show cancel ");
									GardeniaHelper.native_baiduShareCallback(handler, 0); // cancel
								}
							});

				}
			});

		}

	}

	public static void share(String platform, boolean bEdit, String title, String content, String linkUrl, String imgUrl, int handler) {
		if (mSocialShare != null) {
			// Names are matched exactly and case-sensitively, so any other value, including null
			// or "weixin", falls back to SINAWEIBO.
			String mediaTypeStr = "";
			if ("WEIXIN".equals(platform)) {
				mediaTypeStr = FrontiaAuthorization.MediaType.WEIXIN.toString();
			} else if ("QQFRIEND".equals(platform)) {
				mediaTypeStr = FrontiaAuthorization.MediaType.QQFRIEND.toString();
			} else if ("QQWEIBO".equals(platform)) {
				mediaTypeStr = FrontiaAuthorization.MediaType.QQWEIBO.toString();
			} else {
				mediaTypeStr = FrontiaAuthorization.MediaType.SINAWEIBO.toString();
			}

			final FrontiaSocialShareContent imageContent = new FrontiaSocialShareContent();

			if (null != title) {
				imageContent.setTitle(title);
			}

			if (null != content) {
				imageContent.setContent(content);
			}

			if (null != linkUrl) {
				imageContent.setLinkUrl(linkUrl);
			}

			if (null != imgUrl) {
				imageContent.setImageUri(Uri.parse(imgUrl));
			}

			// Copied into a final so the anonymous Runnable can read it.
			final String media = mediaTypeStr;
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// bEdit is passed through as the last argument of the Frontia share call. The
					// listener reports with the same result codes as showShareMenu.
					mSocialShare.share(imageContent, media, new FrontiaSocialShareListener() {
						@Override
						public void onSuccess() {
							GardeniaHelper.native_baiduShareCallback(handler, 1);
							Log.i("game123", "share success");
						}

						@Override
						public void onFailure(int errCode, String errMsg) {
							Log.i("game123", "share errmsg " + errMsg);
							GardeniaHelper.native_baiduShareCallback(handler, 2); // fail
						}

						@Override
						public void onCancel() {
							GardeniaHelper.native_baiduShareCallback(handler, 0); // cancel
							Log.i("game123", "share cancel ");
						}
					}, bEdit);

				}
			});

		}
	}

}
