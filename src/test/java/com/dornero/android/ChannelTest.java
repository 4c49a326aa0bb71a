/*
 * Drives the channel login and pay flows end to end under Robolectric. The launcher activity
 * starts the channel's SjActivity, and the tests fill in and answer its screens through Phone.
 * They then check what reached GardeniaLogin, the Skynet login listener or the log. Other tests
 * cover the back-key exit dialog and the Skynet facade's configuration and plugin loading. codes
 * keeps results in arrival order, so later checks index into it.
 */
package com.dornero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.dornero.android.joint.api.ApiPlugin;
import com.gardenia.shell.Phone;
import com.gardenia.util.AndroidUrlBase64;
import com.s1.lib.internal.ConfigManager;
import com.selritra.api.SelritraAPI;
import com.selritra.marpg.Gardenia_Game_49you_tldActivity;
import com.sj.idreamsky.plugin.SjActivity;
import com.talnolor.shell.GardeniaLogin;
import com.talnolor.shell.GardeniaPay;
import com.talnolor.shell.delegate.LoginDelegate;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private Gardenia_Game_49you_tldActivity activity;
	/**
	 * Results the login listener has reported, in arrival order; a success is recorded as 0.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();

	@Before
	public void start() throws Exception {
		activity = Phone.launch().get();
	}

	/** The channel's login screen for name, answered back to SjActivity; the SjActivity is returned. */
	private Activity signIn(String name) throws Exception {
		// The launcher's first started screen is SjActivity with the login action, and SjActivity
		// in turn starts the channel's login screen.
		Activity sj = Phone.next(activity);
		assertEquals(SjActivity.ACTION_LOGIN, sj.getIntent().getIntExtra("action", 0));
		Activity login = Phone.next(sj);
		Phone.find(login.getWindow().getDecorView(), EditText.class).setText(name);
		Phone.find(login.getWindow().getDecorView(), Button.class).performClick();
		// The login screen's result is delivered back to SjActivity by hand, since activities
		// built separately are not linked to one another.
		Phone.answer(sj, login);
		return sj;
	}

	/** Listens for the login's outcome in place of the activity. */
	private void listen() {
		Skynet.setLoginListener(new Skynet.LoginListener() {
			public void onCallBack(int code) {
				codes.add(code);
			}

			public void onUserLoggedIn(Bundle userInfo) {
				codes.add(0);
			}
		});
	}

	@Test
	public void loginThroughTheChannelGivesTheGameItsAuthData() throws Exception {
		assertTrue(Phone.logged("初始化成功"));
		activity.onLogin(null);
		signIn("玩家一");
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GardeniaLogin.getAuthData().contains("sessionid=");
			}
		});
		// The expected uid is the name's String.hashCode with the sign bit cleared, so it is never
		// negative; the auth data prefixes it with "sj".
		String uid = String.valueOf("玩家一".hashCode() & 0x7fffffff);
		String auth = GardeniaLogin.getAuthData();
		// The auth data lists userId, userName and open_id as the same sj-prefixed uid, then
		// game_id and sessionid, and ends with the game key.
		assertTrue(auth, auth.startsWith("userId=sj" + uid + "&userName=sj" + uid + "&game_id=4901&open_id=sj" + uid + "&sessionid="));
		assertTrue(auth, auth.endsWith("&gameKey=gardenia_tld"));
	}

	@Test
	public void aFailedOrRefusedLoginReachesTheListenerAsACancel() throws Exception {
		activity.onLogin(null);
		listen();
		// Submitting an empty name ends as USER_CANCEL and finishes SjActivity.
		Activity sj = signIn("");
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return codes.size() == 1;
			}
		});
		assertEquals(Skynet.LoginListener.USER_CANCEL, (int) codes.get(0));
		assertTrue(sj.isFinishing());

		// the sign-in server refuses a request that is not signed with the app's secret
		ConfigManager config = ConfigManager.getInstance();
		// The real secret is saved and restored in finally, because ConfigManager is a single
		// shared instance that later tests read.
		String secret = config.getString("consumer_secret");
		config.putString("consumer_secret", "wrong");
		try {
			activity.onLogin(null);
			listen();
			signIn("玩家二");
			Phone.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return codes.size() == 2;
				}
			});
			assertEquals(Skynet.LoginListener.USER_CANCEL, (int) codes.get(1));
		} finally {
			config.putString("consumer_secret", secret);
		}

		// backing out of the login screen brings no result intent
		activity.onLogin(null);
		listen();
		sj = Phone.next(activity);
		shadowOf(sj).receiveResult(Phone.nextIntent(sj), Activity.RESULT_CANCELED, null);
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return codes.size() == 3;
			}
		});
		assertEquals(Skynet.LoginListener.USER_CANCEL, (int) codes.get(2));
	}

	@Test
	public void payOpensTheChannelsPayPageOnANewOrder() throws Exception {
		((LoginDelegate) SelritraAPI.getLoginDelegate())
				.setSrvListJson("{\"serversList\":[{\"id\":7,\"servicesUrl\":\"http://127.0.0.1:18602/pay\"}]}");
		// Auth success selects server 7, whose servicesUrl was set just above and appears in the
		// order log.
		GardeniaLogin.bridgeAuthSuccess("{\"code\":0,\"serverId\":7,\"tstamp\":1,\"userId\":\"u\",\"userName\":\"n\","
				+ "\"identityId\":\"42\",\"identityName\":\"%E7%8E%A9\",\"sign\":\"s\"}");
		// TELECOM must be present for pay to open the channel; amount 6 becomes the price extra
		// "6.0".
		GardeniaPay.pay("TELECOM=1|amount=6|playerName=玩家|productName=元宝");
		Activity sj = Phone.next(activity);
		assertEquals(SjActivity.ACTION_PAY, sj.getIntent().getIntExtra("action", 0));
		assertEquals("6.0", sj.getIntent().getStringExtra("price"));
		String orderId = sj.getIntent().getStringExtra("orderid");
		// The order log joins, with '|', the server id, identityId, the AndroidUrlBase64 encodings
		// of playerName and of the server's servicesUrl, then fixed fields and the game key.
		assertTrue(Phone.logged("order " + orderId + " on server 7: 7|42|"
				+ AndroidUrlBase64.encode("玩家") + "|" + AndroidUrlBase64.encode("http://127.0.0.1:18602/pay") + "|49|1|gardenia_tld"));

		Activity pay = Phone.next(sj);
		Phone.find(pay.getWindow().getDecorView(), Button.class).performClick();
		Phone.answer(sj, pay);
		Phone.waitForLog("order " + orderId + " ended: CANCEL");

		// A negative amount ends as ERROR and raises the amount toast instead of paying.
		GardeniaPay.pay("TELECOM=1|amount=-6|playerName=玩家");
		Phone.waitForLog("ended: ERROR");
		assertEquals("充值金额不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBackKeyAsksBeforeTheGameExits() throws Exception {
		// A back-key press opens the exit dialog; its negative button only dismisses it and leaves
		// the activity running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		final int[] exit = { -1 };
		// A SecurityManager that permits everything but records and blocks System.exit lets the
		// test see the exit status without stopping the JVM; it is removed in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Phone.idle();
		} finally {
			System.setSecurityManager(null);
		}
		// Confirming exits with status 0, finishes the activity and unregisters the screen-off
		// receiver.
		assertEquals(0, exit[0]);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}

	@Test
	public void theSkynetFacadeReachesTheConfiguredChannel() throws Exception {
		// Skynet reads loginType from the channel configuration; "sj" selects the plugin that the
		// other tests drive.
		assertEquals("sj", Skynet.getSkynetConfig(activity, "loginType"));
		ConfigManager.getInstance().setCurrentActivity(null);
		Skynet.setApiCurrentContext(activity);
		assertEquals(activity, ConfigManager.getInstance().getCurrentActivity());
		assertTrue(Skynet.isNeedAchieveMethod("showLoginView"));
		assertFalse(Skynet.isNeedAchieveMethod("pause"));
		Skynet.showPausePage(activity, null);
		assertTrue(Phone.logged("pause->该渠道还未实现此方法！"));
		Skynet.showFloatView(activity);
		assertTrue(Phone.logged("showFloatView->该渠道还未实现此方法！"));
		Skynet.changeAccount(activity);
		// changeAccount and realNameRegister log after the call returns, so their lines are waited
		// for; antiAddictionQuery is checked only after that wait.
		Phone.waitForLog("changeAccount->该渠道还未实现此方法！");
		Skynet.antiAddictionQuery(activity, null);
		Skynet.realNameRegister(activity, null);
		Phone.waitForLog("realNameRegister->该渠道还未实现此方法！");
		assertTrue(Phone.logged("antiAddictionQuery->该渠道还未实现此方法！"));

		// ApiPlugin's static instance is cleared so that getInstace builds the plugin again from
		// the current loginType.
		Field instance = ApiPlugin.class.getDeclaredField("instance");
		instance.setAccessible(true);
		ConfigManager config = ConfigManager.getInstance();
		try {
			instance.set(null, null);
			config.putString("loginType", "nope");
			// An unknown loginType, and "uc", whose UCSdk plugin class raises an exception, each
			// fail with a RuntimeException carrying these messages.
			expectFailure("skynet config loginType is error:nope");
			config.putString("loginType", "uc");
			expectFailure("className:com.dornero.android.plugin.UCSdk happen exception");
		} finally {
			config.putString("loginType", "sj");
			instance.set(null, null);
		}
	}

	/**
	 * Fails the test unless ApiPlugin.getInstace throws a RuntimeException whose message equals
	 * message exactly.
	 */
	private static void expectFailure(String message) {
		try {
			ApiPlugin.getInstace();
			fail("no failure for " + message);
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
