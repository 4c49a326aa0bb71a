package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaPush;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaStatistics;

/**
 * Stand-in for Baidu's cloud client (Frontia): it hands out the push, share and statistics
 * stand-ins, which work on this device alone.
 */
public class Frontia {
	private static final FrontiaPush sPush = new FrontiaPush();
	private static final FrontiaSocialShare sSocialShare = new FrontiaSocialShare();
	private static final FrontiaStatistics sStatistics = new FrontiaStatistics();

	public static boolean init(Context context, String apiKey) {
		return apiKey != null && apiKey.length() > 0;
	}

	public static FrontiaPush getPush() {
		return sPush;
	}

	public static FrontiaSocialShare getSocialShare() {
		return sSocialShare;
	}

	public static FrontiaStatistics getStatistics() {
		return sStatistics;
	}
}
