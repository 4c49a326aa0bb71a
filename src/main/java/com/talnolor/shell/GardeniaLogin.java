/*
 * Connects a native game engine with a login SDK. Native methods call into the engine, and the
 * static methods here are called either by the engine or by SDK callbacks. A server-list response
 * is stored on the login delegate and may first show a notice page; then login starts, either
 * through the SDK handler or a helper-driven LoginView, on the handler's thread. Auth responses
 * become a string map for onLoginCompleted, and login-success parameters become a query string
 * that the engine reads back through getAuthData. init must run before any method that posts to
 * the GL thread through mActivity.
 */
package com.talnolor.shell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.gardenia.util.AndroidUrlBase64;
import com.gardenia.util.DeviceUUID;
import com.gardenia.util.TxtUtil;
import com.selritra.api.EventArgs;
import com.selritra.api.ILoginHandler;
import com.selritra.api.SelritraAPI;
import com.talnolor.shell.delegate.LoginDelegate;
import com.talnolor.shell.view.LoginView;
import com.talnolor.shell.view.NoticeView;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GardeniaLogin {
	/**
	 * Relative path appended to the external files directory; with "/" as the separator it yields
	 * "/xiantuHelper/helper.txt".
	 */
	private static final String HELPER_PATH = File.separator.concat("xiantuHelper").concat(File.separator).concat("helper.txt");
	/**
	 * Written on the GL thread by LoginSuccess and read by getAuthData; it starts empty, so a read
	 * before any login success returns "".
	 */
	private static String _bridgeAuthData = "";
	/**
	 * Created at class load with no Looper argument, so it binds to the loading thread's Looper;
	 * every runnable posted here runs on that thread.
	 */
	private static Handler handler  = new Handler();
	/**
	 * Set only by init; LoginSuccess, onPayState and sdkLogout dereference it, so init must come
	 * first.
	 */
	private static BaseActivity mActivity = null;
	public static void init(BaseActivity activity) {
		mActivity = activity;
	}

	public static native void native_cancelUpdate();
	public static native void native_getServerList();
	public static native void native_loginSuccess();
	public static native void native_sdkLogout();
	public static native void native_excuteLogOutCallBack();
	public static native String native_getCurrentPlayerInfo();
	
	public static native void native_showWaitView(int waitTimeSec);
	public static native void native_hideWaitView();
	public static native void native_onPayState(int payHandler, int state);
	public static native void native_disConnectGameServer();

	public static native int native_getSelectServer();
	
	/**
	 * Returns null when storage is not mounted, the file is missing, or reading, decoding or
	 * parsing fails; callers treat null as having no helper settings.
	 */
	private static JSONObject getHelperTxt() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			//helper path, in the app's own folder on the card, not the shared one
			File txt = new File(GameApplication.getContext().getExternalFilesDir(null).getPath().concat(HELPER_PATH));
			if(txt.exists()) {
				try {
					// The file holds Base64 text that AndroidUrlBase64 turns back into JSON before
					// parsing.
					String buff = AndroidUrlBase64.decode(TxtUtil.readTxt(txt));
					return new JSONObject(buff);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
		      }
		}
		return null;
	}
	
	/**
	 * The file is reread on every call; a missing or non-boolean "tester" key makes getBoolean
	 * throw, which is caught, so the result falls back to false.
	 */
	private static boolean isTester() {
		try {
			JSONObject obj = getHelperTxt();
			
			if(obj != null) {
				return obj.getBoolean("tester");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Same fallback as isTester; true sends login through LoginView instead of the SDK login
	 * handler.
	 */
	private static boolean isBackLogin() {
		try {
			JSONObject obj = getHelperTxt();
			
			if(obj != null) {
				return obj.getBoolean("backLogin");
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Yields null when the file or the "uuid" key is absent; the value is passed to LoginView
	 * during back login.
	 */
	private static String getHelperUUID() {
		try {
			JSONObject obj = getHelperTxt();
			
			if(obj != null) {
				return obj.getString("uuid");
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Adds a "_t" millisecond timestamp so each load has a distinct URL: "a/b" becomes
	 * "a/b?_t=<millis>", and "a/b?x=1" becomes "a/b?x=1&_t=<millis>".
	 */
	private static void showNoticeView(String url, final Runnable close) {
		// The test is greater than zero, so a "?" at index 0 counts as no query and another "?" is
		// added.
		if(url.indexOf("?") > 0 )
			url += "&";
		else
			url += "?";
		url += "_t" + "=" +	System.currentTimeMillis();
		NoticeView view = new NoticeView();
		// getSrvListSuccess passes a runnable that starts login as close.
		view.show(url, close); 
	}
	
	/**
	 * Posting moves the view work onto the handler's thread whatever thread calls in.
	 */
	private static void login() {
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				BaseActivity app = GardeniaHelper.getActivity();
				// The logo view is hidden before either login UI appears.
				app.hideView(app.getLogoView());

				if(isBackLogin()) {
					new LoginView().show(getHelperUUID(), SelritraAPI.getLoginHandler());
				} else {
					SelritraAPI.getLoginHandler().onLogin(new EventArgs());
				}				
			}			
		};
		handler.post(mRunnable);
	}

	/**
	 * The list is always stored on the delegate, but while GardeniaUpdate reports a download in
	 * progress nothing further happens and login does not start.
	 */
	public static void getSrvListSuccess(String response) {
		((LoginDelegate)SelritraAPI.getLoginDelegate()).setSrvListJson(response);	    
		if(!GardeniaUpdate.IsDownloading()) { 
        	try {
	        	// A missing "noticeUrl" or invalid JSON throws, gets caught, and falls through to
	        	// login directly.
	        	final String url = new JSONObject(response).getString("noticeUrl");
	        	if(url != null && !url.equals("")) {		        		
	        		Log.i("GardeniaLogin", url);
	        		GardeniaLogin.showNoticeView(url, new Runnable() {
						@Override
						public void run() {
							login();
						}        			
	        		});
		        	// When a notice is shown, login is deferred to its close callback; returning
		        	// here stops it starting twice.
		        	return;
	        	}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	login();
        }
	}
	
	/**
	 * The code is forwarded unchanged, on the handler's thread.
	 */
	public static void loginError(final int errCode) {
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				ILoginHandler.LoginErrorEventArgs argv = new ILoginHandler.LoginErrorEventArgs();
				argv.code = errCode;
				SelritraAPI.getLoginHandler().onLoginError(argv);
			}			
		};
		handler.post(mRunnable);
	}

	public static void bridgeAuthSuccess(String response) {
		// With no login handler the response is only logged and dropped.
		if(SelritraAPI.getLoginHandler() == null){
			Log.e("GardeniaLogin", " SelritraAPI.getLoginHandler() == null");
		}else{
		try {
			Log.i("game123", "bridgeAuthSuccess");
			// Any missing or wrongly typed field throws before anything is posted, and
			// CODE_PRAMS_ERROR is reported through loginError instead.
			JSONObject o = new JSONObject(response);
			final Map<String, String> map = new HashMap<String, String>();

			// Numeric fields are read as ints and stored as decimal strings, for example code 0
			// becomes "0".
			String value = Integer.toString(o.getInt("code"));
			map.put("code", value);

			value = Integer.toString(o.getInt("serverId"));
			map.put("serverId", value);

			value = Long.toString(o.getInt("tstamp"));
			map.put("tstamp", value);
			
			value = o.getString("userId");
			map.put("userId", value);

			value = o.getString("userName");
			// Only userName and identityName are URL-decoded; the other strings are stored as
			// received.
			map.put("userName", URLDecoder.decode(value));
			
			value = o.getString("identityId");
			map.put("identityId", value);

			value = o.getString("identityName");
			map.put("identityName", URLDecoder.decode(value));
			Log.i("game123", "userName = " + URLDecoder.decode(o.getString("userName")));

			value = o.getString("sign");
			map.put("sign", value);
			
			// "remarks" is optional; it becomes "" when absent so the map always holds the key.
			if(o.has("remarks"))
			{
				map.put("remarks", o.getString("remarks"));
			}
			else{
				map.put("remarks", "");
			}
     
			// The map is filled completely before posting, and the runnable only reads it on the
			// handler's thread.
			Runnable mRunnable = new Runnable() {
	
				@Override
				public void run() {
					EventArgs argv = new EventArgs();
					argv.setEventData(map);
					SelritraAPI.getLoginHandler().onLoginCompleted(argv);
					Log.i("game123", "onLoginCompleted");

				}
				
			};
			handler.post(mRunnable);
		} catch (JSONException e) {
			Log.e("GardeniaLogin", "bridgeAuth response parse failed", e);
			loginError(ILoginHandler.LoginErrorEventArgs.CODE_PRAMS_ERROR);
		}
	  }
	}
	
	public static void cancelUpdate() {
    	native_cancelUpdate();
	}

	/**
	 * Joins pairs in list order as name=value with "&", without encoding: [(a,1),(b,2)] gives
	 * "a=1&b=2", and an empty list gives "".
	 */
	public static void LoginSuccess(final List<NameValuePair> bridgeAuthParams, final boolean isBackLogin) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String bridgeAuthStr = "";  
				for (int i=0 ; i<bridgeAuthParams.size(); ++i){
				        // The separator goes only before the second and later pairs, because the
				        // string is still empty for the first.
				        if (bridgeAuthStr.length()!=0){
				            bridgeAuthStr = bridgeAuthStr + "&";
				        }
				        
				        bridgeAuthStr = bridgeAuthStr + bridgeAuthParams.get(i).getName();
				        bridgeAuthStr = bridgeAuthStr + "=";
				        bridgeAuthStr = bridgeAuthStr + bridgeAuthParams.get(i).getValue();
				}
				// Stored before native_loginSuccess so the engine can read it through getAuthData
				// during that call.
				_bridgeAuthData = bridgeAuthStr;            
				native_loginSuccess();        				
			}
		});
	}
		
	public static boolean isAccountManger(){
		return SelritraAPI.getLoginHandler().isAccountManager();
	}
	
	public static void showAccountManger() {
		SelritraAPI.getLoginHandler().onAccountManage(new EventArgs());
	}
	
	
	public static int getSelectServer() {
		return native_getSelectServer();
	}
	
	/**
	 * The tester URL is picked only when the helper file has "tester" set to true.
	 */
	public static String getLoginSettingUrl() {
		return isTester() ? 
				Config.instance().testerLoginSettingUrl : Config.instance().LoginSettingUrl;
	}
	
	public static String getBackupLoginSettingUrl() {
		return Config.instance().BackupLoginSettingUrl;
	}
	
	public static String getBridgeUrl() {
		return Config.instance().BridgeUrl;
	}
	
	public static String getServiceUrl() {
		return Config.instance().Service_Url;
	}
	
	public static String getQDKey() {
		return Config.instance().QD_Key;
	}
	
	public static String getGameKey() {
		return Config.instance().Game_Key;
	}
	
	public static int getQDCode1() {
		return Config.instance().QD_Code1;
	}
	
	public static int getQDCode2() {
		return Config.instance().QD_Code2;
	}
	

	public static String getPlatform() {
		return Config.instance().Platform;
	}

	public static String getUUid() {
		return DeviceUUID.obtain(GameApplication.getContext()).getDeviceUUID();
	}

	public static String getSuffix() {
		return Config.instance().Suffix;
	}
	
	/**
	 * Returns 1 when the service or an active network is missing, 2 for Wi-Fi, and 3 for any other
	 * active network type.
	 */
	public static int getCurNetWork(){
		
		int nRet = 1;
        ConnectivityManager conMan = (ConnectivityManager) GameApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null){
	        NetworkInfo info = conMan.getActiveNetworkInfo();
	        if (info != null){
	        	switch (info.getType()){
	        	case ConnectivityManager.TYPE_WIFI:
					nRet = 2;
					break;
				default:
					nRet = 3;
	        	}
	        }
        }        
        return nRet;
	}

    public static void showWaitView(int waitTimeSec){
    	native_showWaitView(waitTimeSec);
    }
    public static void hideWaitView(){
    	native_hideWaitView();
    }
	public static void disConnectGameServer(){
		native_disConnectGameServer();
	}	
	/**
	 * The parameter named handler shadows the static Handler field; the native call runs on the GL
	 * thread.
	 */
	public static void onPayState(final int handler, final int state){
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				native_onPayState(handler, state);
			}
		});
	}
	
	public static void submitExtendData(String attrs){
		SelritraAPI.getLoginHandler().onEnterGame(attrs);
	}
	
	/**
	 * Returns whatever the latest LoginSuccess stored, or "" before any.
	 */
	public static String getAuthData()
	{
		return _bridgeAuthData;
	}
	public static boolean needShowUserCenter(){
		Log.i("game123", "needShowUserCenter");
		return SelritraAPI.getCommonHandler().needShowUserCenter();
	}
	public static void showUserCenter(){
		Log.i("game123", "showUserCenter");
		SelritraAPI.getCommonHandler().showUserCenter();
	}
	public static void logout(){
		Log.i("game123", "call logout");
		SelritraAPI.getCommonHandler().logout();
	}
	
	public static boolean needShowCustomTopupView(){
		Log.i("game123", "call needShowCustomTopupView");
		return SelritraAPI.getCommonHandler().needShowCustomTopupView();
	}
	public static void sdkLogout() {
		// Like LoginSuccess and onPayState, this hops to the GL thread before calling native code.
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				native_sdkLogout();
			}
		});
	} 
	

}
