/*
 * Abstract base for per-channel login and payment plugins, used as one process-wide instance
 * chosen by the configured login type string. Each subclass names a class that is loaded and
 * instantiated during construction, and subclasses call into that object by reflection through
 * getDeclaredMethod and invoke, which both swallow errors and return null. Hooks with a default
 * body only log; abstract ones must be implemented per channel. OAuth requests run on
 * HttpManager's executor through OauthRequestTask. Toasts are posted to a main-looper Handler
 * through ToastTask, which checks toastEnabled.
 */
package com.dornero.android.joint.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.s1.lib.internal.HttpManager;
import com.s1.lib.internal.RequestCallback;
import com.s1.lib.plugin.PluginResultHandler;
import com.dornero.android.joint.JointManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ApiPlugin {

	/**
	 * Zero-length array used only as the monitor that guards creation of instance.
	 */
	private static byte[] lock = new byte[0];
	/**
	 * volatile so a thread that passes the unsynchronized null check sees a fully constructed
	 * plugin once another thread has published it.
	 */
	private static volatile ApiPlugin instance = null;

	private Class<?> pluginClass;
	private Object pluginObject;

	/**
	 * Resolved from the runtime class, so log lines carry the concrete subclass name.
	 */
	protected String tag = this.getClass().getSimpleName();

	/**
	 * Read by ToastTask on the main thread; when false, makeToast still posts but nothing is
	 * shown.
	 */
	boolean toastEnabled = true;

	/**
	 * Bound to the main looper, so post and makeToast run their work on the UI thread whatever
	 * thread calls them.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * init runs inside the base constructor, before subclass field initializers, so a subclass's
	 * getClassName must not rely on its own instance fields.
	 */
	ApiPlugin() {
		init();
	}

	abstract Class<?> getSonClass();

	/**
	 * 根据配置的登录类型创建对应渠道的实现
	 */
	public static ApiPlugin getInstace() {
		// Once an instance exists, callers return it without taking the lock.
		if (instance == null) {
			synchronized (lock) {
				// Second check under the lock, because another thread may have created the
				// instance while this one waited.
				if (instance != null)
					return instance;

				// Matching ignores case, so "UC" or "Uc" both select ApiUC; a null login type
				// throws NullPointerException at the first comparison.
				String loginType = JointManager.getInstance().getLoginType();
				if (loginType.equalsIgnoreCase("uc")) {
					instance = new ApiUC();
				} else if (loginType.equalsIgnoreCase("dj")) {
					instance = new ApiDJ();
				} else if (loginType.equalsIgnoreCase("dl")) {
					instance = new ApiDL();
				} else if (loginType.equalsIgnoreCase("yyw")) {
					instance = new ApiYYW();
				} else if (loginType.equalsIgnoreCase("qihoo")) {
					instance = new ApiQihoo();
				} else if (loginType.equalsIgnoreCase("yyh")) {
					instance = new ApiYYH();
				} else if (loginType.equalsIgnoreCase("xiaomi")) {
					instance = new ApiXiaoMi();
				} else if (loginType.equalsIgnoreCase("oppo")) {
					instance = new ApiOppo();
				} else if (loginType.equalsIgnoreCase("dk")) {
					instance = new ApiDK();
				} else if (loginType.equalsIgnoreCase("wdj")) {
					instance = new ApiWanDouJia();
				} else if (loginType.equalsIgnoreCase("91")) {
					instance = new Api91();
				} else if (loginType.equalsIgnoreCase("anzhi")) {
					instance = new ApiAnZhi();
				} else if (loginType.equalsIgnoreCase("kingsoft")) {
					instance = new ApiKingsoft();
				} else if (loginType.equalsIgnoreCase("vivo")) {
					instance = new ApiVivo();
				} else if (loginType.equalsIgnoreCase("lenovo")) {
					instance = new ApiLenovo();
				} else if (loginType.equalsIgnoreCase("amigo")) {
					instance = new ApiAmigo();
				} else if (loginType.equalsIgnoreCase("mzw")) {
					instance = new ApiMZW();
				} else if (loginType.equalsIgnoreCase("gfan")) {
					instance = new ApiGfan();
				} else if (loginType.equalsIgnoreCase("huawei")) {
					instance = new ApiHuawei();
				} else if (loginType.equalsIgnoreCase("qidian")) {
					instance = new ApiQidian();
				} else if (loginType.equalsIgnoreCase("yiwan")) {
					instance = new ApiYiwan();
				} else if (loginType.equalsIgnoreCase("2324")) {
					instance = new Api2324();
				} else if (loginType.equalsIgnoreCase("sogou")) {
					instance = new ApiSogou();
				} else if (loginType.equalsIgnoreCase("Lewan")) {
					instance = new ApiLewan();
				} else if (loginType.equalsIgnoreCase("kuaiwan")) {
					instance = new ApiKuaiwan();
				} else if (loginType.equalsIgnoreCase("5Gwan")) {
					instance = new Api5Gwan();
				} else if (loginType.equalsIgnoreCase("rg")) {
					instance = new ApiRg();
				} else if(loginType.equalsIgnoreCase("pt")){
					instance = new ApiPT();
				}else if(loginType.equalsIgnoreCase("yyb")){
					instance = new ApiYYB();
				}else if(loginType.equalsIgnoreCase("sj")){
					instance = new Api49Game();
				}
				
				// An unmatched type leaves instance null, so this throws and a later call will try
				// again.
				if(instance==null){
					throw new RuntimeException("skynet config loginType is error:"+loginType);
				}

			}
		}
		return instance;
	}

	/**
	 * Always queues r, even from the main thread, so r runs later rather than inline.
	 */
	public void post(Runnable r) {
		handler.post(r);
	}

	/**
	 * <b>登录接口</b>
	 * 
	 * @param context
	 * @param param
	 * @param listener
	 */
	public abstract void showLoginView(Context context,
			Map<String, Object> param, PluginResultHandler listener);

	/**
	 * <b>注销接口</b>
	 * 
	 * @param context
	 * @param listener
	 */
	public abstract void logout(Context context, PluginResultHandler listener);

	/**
	 * <b>加载插件</b>
	 * 
	 * @param context
	 * @param param
	 *            传递Map所需的参数
	 * @param listener
	 */
	public abstract void initialize(Context context, Map<String, Object> param,
			PluginResultHandler listener);

	/**
	 * <b>退出游戏接口</b>
	 * 
	 * @param context
	 * @param listener
	 */
	public abstract void exit(Context context, PluginResultHandler listener);

	/**
	 * <b>显示收费框</b>
	 * 
	 * @param activity
	 * @param param
	 *            传递Map所需的参数
	 * @param listener
	 */
	public abstract void showChargePage(Activity activity,
			Map<String, Object> param, PluginResultHandler listener);

	/**
	 * <b>显示仪表盘界面</b>
	 * 
	 * @param context
	 * @param param
	 *            传递Map所需的参数
	 * @param listener
	 */
	public void showDashboard(Context context, Map<String, Object> param,
			PluginResultHandler listener) {
		// Default hooks like this only log at error level; the listener is never called, so a
		// caller waiting on it gets no result.
		Log.e(tag, "showDashboard->该渠道还未实现此方法！");
	}

	/**
	 * <b>暂停游戏接口</b>
	 * 
	 * @param context
	 * @param listener
	 */
	public void pause(Context context, PluginResultHandler listener) {
		Log.e(tag, "pause->该渠道还未实现此方法！");
	}

	/**
	 * <b>显示悬浮窗接口</b>
	 * 
	 * @param context
	 */
	public void showFloatView(Context context) {
		Log.e(tag, "showFloatView->该渠道还未实现此方法！");
	}

	/**
	 * <b>销毁悬浮窗接口</b>
	 * 
	 * @param context
	 */
	public void dismissFloatView(Context context) {
		Log.e(tag, "dismissFloatView->该渠道还未实现此方法！");
	}

	/**
	 * <b>设置当前activity</b>
	 * 
	 * @param activity
	 */
	public void setApiCurrentContext(Activity activity) {
		Log.e(tag, "setApiCurrentContext->该渠道还未实现此方法！");
	}

	/**
	 * <b>切换账号</b>
	 * 
	 * @param context
	 * @param listener
	 */
	public void changeAccount(Context context, PluginResultHandler listener) {
		Log.e(tag, "changeAccount->该渠道还未实现此方法！");
	}

	/**
	 * <b>请求Oauth</b>
	 * 
	 * @param result
	 * @param listener
	 */
	public abstract void requestIdsOauth(String result,
			RequestCallback listener);

	/**
	 * Returns at once; the callback is invoked from the executor's thread, not the caller's.
	 */
	void requestOauth(String method, String url,
			HashMap<String, ?> params, RequestCallback listener) {
		HttpManager.getExecutor().execute(
				new OauthRequestTask(this, method, url, params, listener));
	}

	/**
	 * Default null means no extra parameters; callers must check for null.
	 */
	public HashMap<String, String> getExtParams(Activity context) {
		return null;
	}

	public void setSnsLoginInfo(String result) {
		Log.e(tag, "setSnsLoginInfo->该渠道还未实现此方法！");
	}

	/**
	 * Default null when the channel keeps no login info.
	 */
	public HashMap<String, String> getSnsLoginInfo() {
		return null;
	}
	
	public abstract int getPaymentMethod();

	abstract String getClassName();

	/**
	 * Loads the class named by getClassName and creates it through its no-arg constructor; any
	 * failure (class missing, no usable constructor, constructor throwing) aborts construction
	 * with a RuntimeException whose message holds only the class name.
	 */
	private void init() {
		try {
			pluginClass = Class.forName(this.getClassName());
			pluginObject = pluginClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("className:" + this.getClassName()
					+ " happen exception");
		}
	}

	/**
	 * Calls method on pluginObject with param as arguments. A null method or any invocation
	 * failure is printed and yields null, so null can mean a void method, a null result or a
	 * failure.
	 */
	Object invoke(Method method, Object... param) {
		Object result = null;
		try {
			result = method.invoke(pluginObject, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Finds only methods declared directly on pluginClass, not inherited ones, and parameter types
	 * must match exactly; returns null when not found.
	 */
	Method getDeclaredMethod(String name, Class<?>... paramTypes) {
		Method method = null;
		try {
			method = pluginClass.getDeclaredMethod(name, paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ApiPlugin", name + " is not found.");
		}
		return method;
	}

	/**
	 * toastEnabled is checked when the task runs on the main thread, not when it is posted.
	 */
	public void makeToast(Context context, CharSequence message) {
		handler.post(new ToastTask(this, context, message));
	}
	
	public void onResume(Context context){
		Log.e(tag, "onResume->该渠道还未实现此方法！");
	}
	
	public void onPause(Context context){
		Log.e(tag, "onPause->该渠道还未实现此方法！");
	}
	
	public void onStop(Context context){
		Log.e(tag, "onStop->该渠道还未实现此方法！");
	}
	
	/**
	 * Unlike the other default hooks, this one does nothing and logs nothing.
	 */
	public void setExtraBundle(Bundle bundle){
		
	}
	
	public void setExtraObject(Object object){
		Log.d(tag, "setExtraObject->该渠道还未实现此方法！");
	}

	/**
	 * 返回子类中仅以public修饰的方法名
	 */
	public List<String> getMethodNames() {
		List<String> methodList = new ArrayList<String>();
		try {
			Class<?> cls = this.getSonClass();
			Method[] methods = cls.getDeclaredMethods();
			for (Method m : methods) {
				// Compares the whole modifier mask, so only methods whose sole modifier is public
				// match; a public final method gives 17, not 1, and is left out, as are public
				// static ones.
				if (Modifier.PUBLIC == m.getModifiers()) {
					methodList.add(m.getName());
				}

			}
		} catch (Exception e) {
		}
		// Any exception is swallowed, so a null getSonClass returns an empty list.
		return methodList;
	}

	/**
	 * Logs at debug level rather than error; the listener is not called.
	 */
	public void antiAddictionQuery(Activity context, PluginResultHandler listener) {
		Log.d(tag, "antiAddictionQuery->该渠道还未实现此方法！");
	}

	public void realNameRegister(Activity context, PluginResultHandler listener) {
		Log.d(tag, "realNameRegister->该渠道还未实现此方法！");
	}

}
