/*
 * Tests the shell's login, pay and device paths on a launched activity. Most tests call
 * GardeniaLogin's engine-facing methods directly and check the views, toasts, started intents or
 * logs that follow. A tester helper file switches the flow to the back login, and PlayerInfo
 * replaces the engine's player query.
 */
package com.talnolor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import com.gardenia.shell.Phone;
import com.gardenia.shell.R;
import com.gardenia.util.AndroidUrlBase64;
import com.selritra.api.SelritraAPI;
import com.selritra.marpg.Gardenia_Game_49you_tldActivity;
import com.sj.idreamsky.plugin.SjActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	/**
	 * A JSON member without braces, so tests can splice it into a larger object or wrap it on its
	 * own.
	 */
	private static final String SERVERS = "\"serversList\":[{\"id\":7,\"servicesUrl\":\"http://127.0.0.1:18602/pay\"}]";
	private Gardenia_Game_49you_tldActivity activity;

	@Before
	public void start() throws Exception {
		activity = Phone.launch().get();
	}

	private void expectLoginView() throws Exception {
		assertEquals(SjActivity.ACTION_LOGIN, Phone.nextIntent(activity).getIntExtra("action", 0));
	}

	@Test
	public void aServerListShowsItsNoticeThenStartsTheLogin() throws Exception {
		GardeniaLogin.getSrvListSuccess("{\"noticeUrl\":\"http://127.0.0.1:18602/notice\"," + SERVERS + "}");
		Phone.settle();
		WebView notice = activity.findViewById(R.id.webView);
		assertTrue(shadowOf(notice).getLastLoadedUrl().startsWith("http://127.0.0.1:18602/notice?_t="));
		// No login screen starts while the notice is open; closing it removes the WebView and
		// starts the login.
		assertNull(shadowOf(activity).peekNextStartedActivity());
		activity.findViewById(R.id.btnClose).performClick();
		assertNull(activity.findViewById(R.id.webView));
		expectLoginView();
		assertEquals("http://127.0.0.1:18602/pay", SelritraAPI.getLoginDelegate().getSelectServerParam(7, "servicesUrl"));

		// a new list is read anew; a server that it lacks, or a list that lacks serversList, gives ""
		GardeniaLogin.getSrvListSuccess("{\"serversList\":[{\"id\":8,\"servicesUrl\":\"http://127.0.0.1:18602/pay8\"}]}");
		expectLoginView();
		assertEquals("http://127.0.0.1:18602/pay8", SelritraAPI.getLoginDelegate().getSelectServerParam(8, "servicesUrl"));
		// A later list replaces the earlier one, so server 7 is no longer found and gives the
		// empty string.
		assertEquals("", SelritraAPI.getLoginDelegate().getSelectServerParam(7, "servicesUrl"));
		GardeniaLogin.getSrvListSuccess("{}");
		expectLoginView();
		assertEquals("", SelritraAPI.getLoginDelegate().getSelectServerParam(8, "servicesUrl"));
	}

	/**
	 * A Robolectric shadow that answers the engine's player-info query with fixed JSON, applied
	 * only to the test that names it in its Config annotation.
	 */
	@Implements(GardeniaLogin.class)
	public static class PlayerInfo {
		@Implementation
		protected static String native_getCurrentPlayerInfo() {
			return "{\"playerId\":\"42\",\"playerName\":\"玩家\"}";
		}
	}

	@Test
	@org.robolectric.annotation.Config(shadows = PlayerInfo.class)
	public void thePlayerParamIsTheValueOfItsKey() throws Exception {
		assertEquals("42", SelritraAPI.getLoginDelegate().getCurrentPlayerParam("playerId"));
	}

	@Test
	public void payWithoutTelecomOnlyToasts() throws Exception {
		GardeniaLogin.bridgeAuthSuccess("{\"code\":0,\"serverId\":7,\"tstamp\":1,\"userId\":\"u\",\"userName\":\"n\","
				+ "\"identityId\":\"42\",\"identityName\":\"n\",\"sign\":\"s\"}");
		// Without TELECOM, the pay message only raises the recharge-closed toast and starts no
		// screen.
		GardeniaPay.pay("amount=6|playerName=玩家");
		Phone.settle();
		assertEquals("当前充值功能尚未开启,感谢您的关注！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void loginErrorAndAccountManagementReopenTheLogin() throws Exception {
		// A login error and showAccountManger each start the channel's login screen again, and the
		// error leaves isAccountManger true.
		GardeniaLogin.loginError(3);
		expectLoginView();
		assertTrue(GardeniaLogin.isAccountManger());
		GardeniaLogin.showAccountManger();
		expectLoginView();
	}

	@Test
	public void screenOffDisconnectsFromTheGameServer() throws Exception {
		// The screen-off broadcast reaches a receiver registered by the launched activity, which
		// writes the expected log line.
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Phone.waitForLog("俺锁屏了！！！！");
	}

	@Test
	public void aTesterHelperFileGivesTheBackLogin() throws Exception {
		// External storage is set to mounted, and the helper file holds the AndroidUrlBase64
		// encoding of JSON that marks a tester with back login and uuid tester-7.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File helper = new File(activity.getExternalFilesDir(null), "xiantuHelper/helper.txt");
		helper.getParentFile().mkdirs();
		Files.write(helper.toPath(), AndroidUrlBase64.encode(
				"{\"tester\":true,\"backLogin\":true,\"uuid\":\"tester-7\"}").getBytes("UTF-8"));
		try {
			// With the helper present, the login setting URL is the tester one; after the file is
			// deleted it is back to the normal one.
			assertEquals(Config.instance().testerLoginSettingUrl, GardeniaLogin.getLoginSettingUrl());
			// A server list now opens the back-login view, prefilled with the uuid, instead of the
			// channel's login.
			GardeniaLogin.getSrvListSuccess("{" + SERVERS + "}");
			Phone.settle();
			EditText name = activity.findViewById(R.id.txt_userName);
			assertEquals("tester-7", name.getText().toString());
			// An empty name only raises a toast; a filled name hides the view and logs in
			// directly.
			name.setText("");
			activity.findViewById(R.id._btn_login).performClick();
			assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
			name.setText("tester-8");
			activity.findViewById(R.id._btn_login).performClick();
			assertNull(activity.findViewById(R.id.txt_userName));
			Phone.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					// The back login gives auth data of userId, userName and game key alone, and
					// starts no channel screen.
					return GardeniaLogin.getAuthData().equals("userId=tester-8&userName=tester-8&gameKey=gardenia_tld");
				}
			});
			assertNull(shadowOf(activity).peekNextStartedActivity());

			GardeniaLogin.getSrvListSuccess("{" + SERVERS + "}");
			Phone.settle();
			// A second server list reopens the back login, where the switch button hands over to
			// the channel's login screen.
			activity.findViewById(R.id._btn_switch).performClick();
			expectLoginView();
		} finally {
			helper.delete();
		}
		assertEquals(Config.instance().LoginSettingUrl, GardeniaLogin.getLoginSettingUrl());
	}

	@Test
	public void theNetworkKindIsOneTwoOrThree() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getCurNetWork returns 1 with no active network, 2 for Wi-Fi and 3 for mobile.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(1, GardeniaLogin.getCurNetWork());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, GardeniaLogin.getCurNetWork());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(3, GardeniaLogin.getCurNetWork());
	}
}
