package com.sjsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sjsdk.info.SjyxLoginInfo;
import com.sjsdk.info.SjyxPaymentInfo;
import com.sjsdk.init.InitData;

/**
 * Stand-in for the sj channel's sign-in and billing SDK. Its login and pay screens are plain
 * stand-in activities that answer their caller's startActivityForResult.
 */
public class Sjyx {

	public static void initInterface(Context context, int appId, String appKey, String agent, boolean debugMode,
			InitData.InitListener listener) {
		if (appId > 0 && !TextUtils.isEmpty(appKey)) {
			listener.Success("init success");
		} else {
			listener.fail("invalid appId or appKey");
		}
	}

	public static void login(Activity activity, SjyxLoginInfo info) {
		Intent intent = new Intent(activity, SjyxLoginActivity.class);
		intent.putExtra("appid", info.getAppid());
		intent.putExtra("appkey", info.getAppkey());
		activity.startActivityForResult(intent, 100);
	}

	public static void payment(Activity activity, SjyxPaymentInfo info) {
		Intent intent = new Intent(activity, SjyxPayActivity.class);
		intent.putExtra("billNo", info.getBillNo());
		intent.putExtra("amount", info.getAmount());
		intent.putExtra("subject", info.getSubject());
		activity.startActivityForResult(intent, 101);
	}

	public static String exit(Context context) {
		return "success";
	}
}
