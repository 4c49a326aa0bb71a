/*
 * Blank activity that runs one Sjyx login or payment, picked by the "action" extra, and turns the
 * result from onActivityResult into a PluginResult for a static callback. It finishes itself
 * whenever a result arrives. Launchers must call setCallback before starting it, since results go
 * only to that shared field.
 */
package com.sj.idreamsky.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.s1.lib.config.AppConfig;
import com.s1.lib.internal.ConfigManager;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.sjsdk.activity.Sjyx;
import com.sjsdk.info.SjyxLoginInfo;
import com.sjsdk.info.SjyxPaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SjActivity extends Activity {

	public final static int ACTION_LOGIN = 0x23659;
	public final static int ACTION_PAY = 0x23736;
	public static final String KEY_LOGIN_RESULT = "LoginResult";
	public final static String KEY_SWITCH_ACCOUNT = "switchAccount";

	private static final String TAG = "SjActivity";

	/**
	 * Static, so a value set on any instance, including one made only to call setCallback, reaches
	 * the instance Android launches; each new login or pay overwrites it.
	 */
	private static PluginResultHandler callback; // 通知结果回调
	private static final int DEFAULT_ACTION = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty View, so the activity shows nothing while Sjyx screens sit on top.
		setContentView(new View(this));

		/* 初始化数据 */
		ConfigManager config = ConfigManager.getInstance();
		String sj_appid = config.getString("sj_appId");
		String sj_appkey = config.getString("sj_appkey");
		String sj_oritation = config.getString("sj_oritation");

		// Throws NumberFormatException if sj_appId is missing or not numeric.
		int appid = Integer.parseInt(sj_appid);

		Intent data = this.getIntent();
		// An Intent without "action" falls to the default branch and starts nothing.
		int action = data.getIntExtra("action", DEFAULT_ACTION);
		if (AppConfig.DEBUG) {
			Log.d(TAG, "init()--> appid:" + appid + ", action"
					+ action);
		}

		switch (action) {
		case ACTION_LOGIN:
			/* 开启登入界面 */
			if (AppConfig.DEBUG) {
				Log.d(TAG, "登入");
			}
			SjyxLoginInfo sjinfo = new SjyxLoginInfo();
			sjinfo.setAppid(appid);
			sjinfo.setAppkey(sj_appkey);
			sjinfo.setAgent("");
			sjinfo.setServer_id("001");
			// An empty orientation becomes "landscape" here, but the payment branch passes
			// sj_oritation through unchanged.
			sjinfo.setOritation(TextUtils.isEmpty(sj_oritation) ? "landscape"
					: sj_oritation);
			Sjyx.login(this, sjinfo);
			break;
		case ACTION_PAY:
			/* 开启付款中心 */
			if (AppConfig.DEBUG) {
				Log.d(TAG, "启动支付中心");
			}
			// These extras come from SjSdk.pay; price is the Float as text, e.g. 6.0f gives "6.0".
			String orderId = data.getStringExtra("orderid");
			String price = data.getStringExtra("price");
			String productName = data.getStringExtra("productName");

			SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
			// 签名参数
			payInfo.setAppId(appid);
			payInfo.setAppKey(sj_appkey);
			payInfo.setAgent("");
			// 服务端id
			payInfo.setServerId("001");
			payInfo.setBillNo(orderId);
			payInfo.setAmount(price);
			payInfo.setOritation(sj_oritation);

			payInfo.setSubject(ConfigManager.getInstance().getString("sj_gameName"));// 游戏名称
			payInfo.setExtraInfo(orderId);// 商户的订单号
			payInfo.setUid("");// 用户的登录名
			// 是否测试 1：是 0：否
			payInfo.setIsTest("0");
			payInfo.setGameMoney(productName);
			// 充值游戏代币的比例
			payInfo.setMultiple(100);
			Sjyx.payment(this, payInfo);
			break;

		default:// 额外Action定义，不在本插件范围内
			if (AppConfig.DEBUG) {
				Log.d(TAG, "unsupport type");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (AppConfig.DEBUG) {
			Log.d(TAG, "onActivityResult,requestCode=" + requestCode
					+ ", resultCode=" + resultCode);
		}

		super.onActivityResult(requestCode, resultCode, data);
		// With no result Intent (the user backed out) the callback hears CANCEL.
		if (data == null) {
			if (null != callback) {
				callback.onHandlePluginResult(new PluginResult(
						PluginResult.Status.CANCEL));
			}
			finish();
		} else {
			switch (requestCode) {
			case 100: // 登入回调
				String result = data.getStringExtra("result");
				// "fail" gives ERROR, "success" gives OK with the JSON below, and any other value
				// sends no callback at all.
				if (result.equals("fail")) {
					if (null != callback) {
						callback.onHandlePluginResult(new PluginResult(
								PluginResult.Status.ERROR));
					}
				} else {
					String msg = data.getStringExtra("msg");
					// 用户名
					String username = data.getStringExtra("userName");

					String uid = data.getStringExtra("uid");
					// 时间戳
					String timeStamp = data.getStringExtra("timeStamp");
					// 签名
					String sign = data.getStringExtra("sign");

					System.out.println("----这是回调结果----" + "result:" + result
							+ "|msg:" + msg + "|username:" + username
							+ "|uid:" + uid + "|timeStamp:" + timeStamp
							+ "|sign:" + sign);

					JSONObject bundle = new JSONObject();
					try {
						bundle.put("msg", msg);
						bundle.put("userName", username);
						bundle.put("uid", uid);
						bundle.put("timeStamp", timeStamp);
						bundle.put("sign", sign);
					} catch (JSONException e) {
						String message = e.getMessage();
						if (AppConfig.DEBUG) {
							if (message != null)
								Log.d(TAG, message);
						}
					}

					if (result.equals("success")) {
						if (null != callback) {
							callback.onHandlePluginResult(new PluginResult(
									PluginResult.Status.OK, bundle));
						}
					}
				}
				break;
			case 101: // 付款回调
				String pay_result = data.getStringExtra("result");
				System.out.println("-----------pay_result----" + pay_result);
				if (null != callback) {
					// Only "success" maps to OK; every other value, null included, maps to CANCEL,
					// never ERROR.
					if ("success".equals(pay_result)) {
						callback.onHandlePluginResult(new PluginResult(
								PluginResult.Status.OK));
					} else {
						callback.onHandlePluginResult(new PluginResult(
								PluginResult.Status.CANCEL));
					}
				}
				break;
			default:
				break;
			}
			// Runs for every request code, including ones neither case handles.
			finish();
		}
	}

	/**
	 * Writes the static field, so the instance it is called on does not matter.
	 */
	public void setCallback(PluginResultHandler _callback) {
		callback = _callback;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (AppConfig.DEBUG) {
			Log.d(TAG, "onDestroy");
		}
	}

}
