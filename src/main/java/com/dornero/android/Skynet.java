/*
 * Static entry point a game calls to drive a plugin-based SDK, and initialize must run first
 * because it starts the background "api_call_thread" and loads the plugins that every other call
 * looks up by name. Login, account switch, charge, current-activity, anti-addiction and real-name
 * calls are posted to that thread in call order, while logout, dashboard, exit, pause, float-view
 * and lifecycle calls run on the caller's thread. Login and switch results pass through
 * loginHandler, which re-posts them to the main thread, so setLoginListener must be called before
 * either is started. setInitListener must come before initialize, since initCallback captures the
 * listener at that moment.
 */
package com.dornero.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.dsstate.track.DsStateAPI;
import com.s1.lib.config.AppConfig;
import com.s1.lib.internal.ConfigManager;
import com.s1.lib.internal.ConfigReader;
import com.s1.lib.plugin.PluginManager;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.plugin.interfaces.JointManagerInterface;
import com.dornero.android.joint.api.ApiPlugin;

public abstract class Skynet {
	
	/**
	 * Receives the sdk_manager plugin's init outcome through the adapter that initCallback
	 * installs; onError always gets the fixed text "init error".
	 */
	public interface InitListener {
		void onSuccess();

		void onError(String msg);
	}

	/**
	 * Gets the raw PluginResult object from the anti-addiction and real-name tasks, unconverted,
	 * so receivers must cast it themselves.
	 */
	public interface onDispatcherCallback {
		void onFinished(Object result);
	}

	/**
	 * Only USER_CANCEL is sent from this class, by loginHandler for any non-OK login or switch
	 * result.
	 */
	public interface LoginListener {

		String EXTRAS_SESSION_ID = "session_id";

		String EXTRAS_OPEN_ID = "open_id";

		String EXTRAS_EXTRA_INFO = "extra_info";

		String EXTRAS_GAME_ID = "game_id";

		int USER_CANCEL = 1;

		int USER_SWITCH_ACCOUNT = 2;

		int USER_LOGOUT = 3;

		int USER_LOGOUT_CANCEL = 4;

		void onCallBack(int code);

		void onUserLoggedIn(Bundle userInfo);
	}

	/**
	 * Called straight from the sdk_manager plugin's charge callback by ChargePageTask, with no
	 * re-post to the main thread.
	 */
	public static interface ChargeCallback {
		void onChargePageFinished();

		void onOrderCreated(String orderId, String productId,
				String additionalKey);
	}

	public interface OnCallBack {
		void onComplete();
	}

	/**
	 * Created once by initialize and never replaced; null means initialize has not run, which is
	 * what the init guards test.
	 */
	static Handler sApiHandler;
	static LoginListener mLoginListener;
	private static InitListener mInitListener;

	/**
	 * Set only after every step of initialize has finished, so it stays false if plugin setup
	 * throws.
	 */
	static boolean sHasInitializingDone;
	static String TAG = "Skynet";
	/**
	 * Bound to the main looper, so loginHandler's listener calls run on the UI thread whatever
	 * thread the plugin reports from.
	 */
	static final Handler sMainHandler;
	static PluginResultHandler loginHandler;
	static {
		sMainHandler = new Handler(Looper.getMainLooper());

		// Login and account-switch results reach the game's LoginListener on the main thread: OK
		// with the user's Bundle, anything else as USER_CANCEL.
		loginHandler = new PluginResultHandler() {
			public void onHandlePluginResult(final PluginResult result) {
				sMainHandler.post(new Runnable() {
					public void run() {
						if (result.getStatus() == PluginResult.Status.OK) {
							// An OK result must carry a Bundle as its message or this cast fails.
							mLoginListener.onUserLoggedIn((Bundle) result.getMessage());
						} else {
							mLoginListener.onCallBack(LoginListener.USER_CANCEL);
						}
					}
				});
			}
		};
	}

	/**
	 * Same guard that several methods below write out inline.
	 */
	static void checkInit() {
		if (sApiHandler == null)
			throw new IllegalStateException(
					"please invoke Skynet.initialize() first");
	}

	/**
	 * Looks the plugin up by name on every call instead of caching it.
	 */
	private static JointManagerInterface getApiManager() {
		final PluginManager pm = PluginManager.getInstance((Context) null);
		return (JointManagerInterface) pm.getPlugin("sdk_manager");
	}

	/**
	 * The params array must match the target method's signature position by position, and args
	 * must line up with it.
	 */
	private static Object invokeSkynetPluginMethod(final String methodName,
			final Class<?>[] params, final Object[] args) {
		return PluginManager.getInstance((Context) null).getPlugin("skynet")
				.invoke(methodName, params, args);
	}

	public static void setInitListener(InitListener initListener) {
		mInitListener = initListener;
	}

 /**
  * Reads mInitListener once, so a listener set after initialize is never told; with none set, both
  * outcomes are dropped.
  */
 private static void initCallback(final JointManagerInterface sm) {
        final InitListener lis = mInitListener;
        sm.setInitListener(new com.s1.lib.plugin.interfaces.JointManagerInterface.InitListener() {
            @Override
            public void onInitSuccess() {
                if (lis != null) {
                    lis.onSuccess();
                }
            }

            @Override
            public void onInitError() {
                if (lis != null) {
                    lis.onError("init error");
                }
            }
        });
    }

	/**
	 * Order matters: credentials go into ConfigManager before config.init(), plugins load before
	 * sdk_manager is fetched, and the init callback is installed before the skynet plugin's
	 * initialize is invoked.
	 */
	public static void initialize(Activity activity, SkynetSettings settings) {
		if (sApiHandler == null) {
			// Built only on the first call; a later initialize reuses the existing thread and
			// handler.
			HandlerThread t = new HandlerThread("api_call_thread",
					Process.THREAD_PRIORITY_BACKGROUND);
			t.start();
			sApiHandler = new Handler(t.getLooper());
		}

		AppConfig.init(activity);

		ConfigManager config = ConfigManager.getInstance(activity);
		config.putString("consumer_key", settings.key);
		config.putString("consumer_secret",
				settings.secret);

		config.init();
		config.setCurrentActivity(activity);

		PluginManager pm = PluginManager.getInstance(activity);
		boolean initPluginSuccess = pm.initPlugins();

		// Throws before sHasInitializingDone is set, leaving it false.
		if (!initPluginSuccess) {
			throw new RuntimeException("See logs above");
		}

		if (AppConfig.DEBUG) {
			Log.i("Skynet", "SDK_VERSION=" + ConfigManager.getInstance().getSdkVersion());
		}

		final JointManagerInterface sm = (JointManagerInterface) pm.getPlugin("sdk_manager");
		initCallback(sm);

		String channel = ConfigManager.getInstance().getChannelId();
		DsStateAPI.initApi(activity.getApplicationContext(), settings.key,
				channel, ConfigManager.getInstance().getSdkVersion());

		// Passes key and secret again, a null result handler and false, matching the five
		// parameter types given.
		invokeSkynetPluginMethod("initialize", new Class<?>[] {
				Activity.class, String.class, String.class, PluginResultHandler.class,
				boolean.class }, new Object[] { activity, settings.key,
				settings.secret, null, false });
		sHasInitializingDone = true;
	}

	public static void setCurrentActivity(final Activity activity) {
		if (sApiHandler == null)
			throw new IllegalStateException(
					"please invoke Skynet.initialize() first");
		// Posted rather than run inline, so it takes effect only after tasks already queued on the
		// api thread.
		sApiHandler.post(new Runnable() {
			public void run() {
				ConfigManager.getInstance().setCurrentActivity(activity);
				getApiManager().setCurrentActivity(activity);
			}
		});

	}

	public static void setLoginListener(LoginListener listener) {
		mLoginListener = listener;
	}

	/**
	 * Runs on the api thread; the result reaches the game only through loginHandler and the main
	 * thread.
	 */
	public static void showLoginView(final Activity activity,
			final String extraInfo) {
		if (sApiHandler == null)
			throw new IllegalStateException(
					"please invoke Skynet.initialize() first");

		Runnable task = new Runnable() {
			public void run() {
				getApiManager().showLoginView(activity, extraInfo,
						loginHandler);
			}
		};

		sApiHandler.post(task);
	}

	public static void showChargePage(String extraInfo, String serverId,
			String productName, ChargeCallback cb) {
		checkInit();
		// a negative price leaves the amount to the charge page
		Runnable task = new ChargePageTask(cb, extraInfo, serverId, -1.0F, productName);
		sApiHandler.post(task);
	}

	/**
	 * Same as the overload above but with an explicit price, e.g. 6.0F, handed unchanged to
	 * ChargePageTask.
	 */
	public static void showChargePage(String extraInfo, String serverId,
			float price, String productName, ChargeCallback cb) {
		if (sApiHandler == null)
			throw new IllegalStateException(
					"please invoke Skynet.initialize() first");

		Runnable task = new ChargePageTask(cb, extraInfo, serverId, price, productName);
		sApiHandler.post(task);
	}

	/**
	 * Runs on the caller's thread and ignores the plugin's result.
	 */
	public static void logout(Context context) {
		getApiManager().logout(context, new PluginResultHandler() {
			public void onHandlePluginResult(PluginResult result) {
			}

		});
	}

	/**
	 * cb.onComplete fires for any result status, success or not.
	 */
	public static void showDashboard(Context context, final OnCallBack cb) {
		PluginResultHandler handler = new PluginResultHandler() {

			public void onHandlePluginResult(PluginResult result) {
				cb.onComplete();
			}

		};
		getApiManager().enterPlatform(context, handler);
	}

	/**
	 * The exit event is recorded before the plugin's exit; cb fires whatever the result.
	 */
	public static void exit(Context context, final OnCallBack cb) {
		DsStateAPI.onExitEvent(context);
		getApiManager().exit(context, new PluginResultHandler() {
			public void onHandlePluginResult(PluginResult result) {
				cb.onComplete();
			}
		});
	}

	/**
	 * True when the sdk_manager plugin reports having a method with this name.
	 */
	public static boolean isNeedAchieveMethod(String methodName) {
		return getApiManager().hasMethod(methodName);
	}

	public static void showPausePage(final Activity activity,
			final OnCallBack cb) {
		ApiPlugin.getInstace().pause(activity, new PluginResultHandler() {
			public void onHandlePluginResult(PluginResult result) {
				cb.onComplete();
			}
		});
	}

	public static void showFloatView(final Activity activity) {
		ApiPlugin.getInstace().showFloatView(activity);
	}

	public static void dismissFloatView(final Activity activity) {
		ApiPlugin.getInstace().dismissFloatView(activity);
	}

	public static void setApiCurrentContext(final Activity activity) {
		ApiPlugin.getInstace().setApiCurrentContext(activity);
	}

	/**
	 * Precondition: initialize must have run, as sApiHandler is used here without the init check.
	 */
	public static void changeAccount(final Activity activity) {
		Runnable task = new Runnable() {
			public void run() {
				// The switch result goes to loginHandler, like a login's.
				getApiManager().changeAccount(activity, Skynet.loginHandler);
			}
		};
		sApiHandler.post(task);
	}

	public static void onResume(Activity activity) {
		ApiPlugin.getInstace().onResume(activity);
	}

	public static void onPause(Activity activity) {
		ApiPlugin.getInstace().onPause(activity);
	}

	public static void onStop(Activity activity) {
		ApiPlugin.getInstace().onStop(activity);
	}

	public static void setExtraBundle(Bundle mBundle) {
		getApiManager().setExtraBundle(mBundle);
	}

	/**
	 * The task calls cb with the PluginResult itself; this method does no check of its own before
	 * posting.
	 */
	public static void antiAddictionQuery(final Activity activity,
			final onDispatcherCallback cb) {
		Runnable task = new AntiAddictionQueryTask(activity, cb);
		sApiHandler.post(task);
	}

	public static void realNameRegister(final Activity activity,
			final onDispatcherCallback cb) {
		Runnable task = new RealNameRegisterTask(activity, cb);
		sApiHandler.post(task);
	}

	public static void setExtraObject(Object object) {
		getApiManager().setExtraObject(object);
	}

	/**
	 * Reads straight from ConfigReader and does not use the api thread or any initialize state.
	 */
	public static String getSkynetConfig(final Context cxt, final String key) {
		return ConfigReader.getInstance(cxt).getValue(key);
	}

	/**
	 * Carries the charge arguments onto the api thread; run() reads the current activity from
	 * ConfigManager only when it executes, so a setCurrentActivity posted earlier is already
	 * applied.
	 */
	static final class ChargePageTask implements Runnable {
		final Skynet.ChargeCallback cb;
		final String extraInfo;
		final String serverId;
		final float price;
		final String productName;

		ChargePageTask(final Skynet.ChargeCallback cb, final String extraInfo, final String serverId, final float price, final String productName) {
			this.cb = cb;
			this.extraInfo = extraInfo;
			this.serverId = serverId;
			this.price = price;
			this.productName = productName;
		}

		@Override
		public final void run() {
			// Forwards both charge events unchanged to the game's ChargeCallback.
			JointManagerInterface.ChargeCallback ccp = new JointManagerInterface.ChargeCallback() {
				@Override
				public void onOrderCreated(String orderId, String productId, String additionalKey) {
					cb.onOrderCreated(orderId, productId, additionalKey);
				}

				@Override
				public void onChargePageFinished() {
					cb.onChargePageFinished();
				}
			};
			((JointManagerInterface) PluginManager.getInstance((Context) null).getPlugin("sdk_manager")).showChargeView(ConfigManager.getInstance().getCurrentActivity(), extraInfo, serverId, price, productName, ccp);
		}
	}

	/**
	 * Passes the plugin's PluginResult to cb as the finished object.
	 */
	static final class AntiAddictionQueryTask implements Runnable {
		final Activity activity;
		final Skynet.onDispatcherCallback cb;

		AntiAddictionQueryTask(final Activity activity, final Skynet.onDispatcherCallback cb) {
			this.activity = activity;
			this.cb = cb;
		}

		@Override
		public final void run() {
			ApiPlugin.getInstace().antiAddictionQuery(this.activity, new PluginResultHandler() {
				public final void onHandlePluginResult(PluginResult msg) {
					AntiAddictionQueryTask.this.cb.onFinished(msg);
				}
			});
		}
	}

	/**
	 * Same shape as AntiAddictionQueryTask, calling realNameRegister instead.
	 */
	static final class RealNameRegisterTask implements Runnable {
		final Activity activity;
		final Skynet.onDispatcherCallback cb;

		RealNameRegisterTask(final Activity activity, final Skynet.onDispatcherCallback cb) {
			this.activity = activity;
			this.cb = cb;
		}

		@Override
		public final void run() {
			ApiPlugin.getInstace().realNameRegister(this.activity, new PluginResultHandler() {
				public final void onHandlePluginResult(PluginResult msg) {
					RealNameRegisterTask.this.cb.onFinished(msg);
				}
			});
		}
	}
}
