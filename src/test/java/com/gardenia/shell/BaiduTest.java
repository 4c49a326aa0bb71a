/*
 * Checks the Baidu push, statistics and share wrappers after a launch. A shadow replaces
 * GardeniaHelper's engine share callback and records each call as "handler:result" in answers. The
 * tests therefore read exactly what the engine would have received.
 */
package com.gardenia.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.frontia.Frontia;
import com.talnolor.shell.Config;
import com.talnolor.shell.GardeniaHelper;
import com.talnolor.shell.baiduCloud.BaiduPush;
import com.talnolor.shell.baiduCloud.BaiduShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = BaiduTest.EngineCallback.class)
public class BaiduTest {
	/**
	 * Static because the shadow's static method writes to it; sharesHandTheirResultToTheEngine
	 * clears it before use.
	 */
	static final List<String> answers = new ArrayList<String>();

	/** The engine's share callback, as the engine would take it. */
	@Implements(GardeniaHelper.class)
	public static class EngineCallback {
		@Implementation
		protected static void native_baiduShareCallback(int handler, int result) {
			answers.add(handler + ":" + result);
		}
	}

	@Before
	public void start() throws Exception {
		Phone.launch();
		// Idling the main looper runs the work queued during the launch before any test checks it.
		Phone.idle();
	}

	@Test
	public void pushAndStatisticsStartWithTheConfiguredIds() throws Exception {
		assertTrue(BaiduPush.isPushWorking());
		// Push tags are the channel name alone, and statistics report under the app key with the
		// channel name as the distribution channel.
		assertEquals(Arrays.asList(Config.instance().QD_Name), Frontia.getPush().getTags());
		assertEquals(Config.instance().BaiduYun_App_Key, Frontia.getStatistics().getReportId());
		assertEquals(Config.instance().QD_Name, Frontia.getStatistics().getAppDistributionChannel());
		BaiduPush.stopPush();
		Phone.idle();
		assertFalse(BaiduPush.isPushWorking());
	}

	@Test
	public void sharesHandTheirResultToTheEngine() throws Exception {
		answers.clear();
		// Each call carries a handler id that comes back with its result: calls with a title and
		// content answer 1, and those with nothing to share answer 2.
		BaiduShare.share("WEIXIN", false, "标题", "内容", null, null, 5);
		BaiduShare.showShareMenu("标题", "内容", null, null, 6);
		BaiduShare.share("QQFRIEND", false, null, null, null, null, 7);
		BaiduShare.showShareMenu(null, null, null, null, 8);
		Phone.idle();
		assertEquals("[5:1, 6:1, 7:2, 8:2]", answers.toString());
		assertTrue(Phone.logged("share success"));
		assertTrue(Phone.logged("show success"));
		assertTrue(Phone.logged("share errmsg nothing to share"));
		assertTrue(Phone.logged("show fail errMsg = nothing to share"));
	}
}
