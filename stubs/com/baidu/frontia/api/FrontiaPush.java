package com.baidu.frontia.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's push client: it keeps whether push runs and the device's tags.
 */
public class FrontiaPush {
	private boolean mWorking = false;
	private final List<String> mTags = new ArrayList<String>();

	public void start() {
		mWorking = true;
	}

	public void stop() {
		mWorking = false;
	}

	public boolean isPushWorking() {
		return mWorking;
	}

	public synchronized void setTags(List<String> tags) {
		for (String tag : tags) {
			if (!mTags.contains(tag)) {
				mTags.add(tag);
			}
		}
	}

	public synchronized void deleteTags(List<String> tags) {
		mTags.removeAll(tags);
	}

	public synchronized List<String> getTags() {
		return new ArrayList<String>(mTags);
	}
}
