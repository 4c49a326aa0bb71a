package com.baidu.frontia.api;

import android.content.Context;

import com.baidu.mobstat.SendStrategyEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's mobile statistics client: it keeps its settings and the pages viewed, and
 * sends nothing.
 */
public class FrontiaStatistics {
	private int mSessionTimeout = 30;
	private String mReportId = null;
	private String mChannel = null;
	private boolean mStarted = false;
	private boolean mExceptionLog = false;
	private final List<String> mPageviews = new ArrayList<String>();

	public void setSessionTimeout(int seconds) {
		mSessionTimeout = seconds;
	}

	public void setReportId(String reportId) {
		mReportId = reportId;
	}

	public String getReportId() {
		return mReportId;
	}

	public void setAppDistributionChannel(String channel) {
		mChannel = channel;
	}

	public String getAppDistributionChannel() {
		return mChannel;
	}

	public void start(SendStrategyEnum strategy, int delaySec, int intervalHours, boolean wifiOnly) {
		mStarted = true;
	}

	public synchronized void pageviewStart(Context context, String page) {
		mPageviews.add(page);
	}

	/**
	 * This stub has an empty body, while Baidu's client ends the timing of the page view here.
	 */
	public void pageviewEnd(Context context, String page) {
	}

	public void enableExceptionLog() {
		mExceptionLog = true;
	}
}
