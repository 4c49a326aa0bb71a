/*
 * Joins the Skynet SDK to SelritraAPI. onCreate initializes Skynet with keys from Config and
 * registers the activity as the SelritraAPI login, common, events and pay handler. Login requests
 * open the Skynet login view, and a finished Skynet login sends open_id, session and game ids to
 * the login delegate. onLoginCompleted stores the chosen server and identity, which onPay later
 * packs into a pipe-separated info string for the Skynet charge page. The exit dialog notifies the
 * common handler and ends the process once Skynet's exit completes.
 */
package com.selritra.marpg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.gardenia.util.AndroidUrlBase64;
import com.selritra.api.ICommonHandler;
import com.selritra.api.IEventsHandler;
import com.selritra.api.ILoginHandler;
import com.selritra.api.IPayHandler;
import com.selritra.api.SelritraAPI;
import com.talnolor.shell.BaseActivity;
import com.talnolor.shell.Config;
import com.dornero.android.Skynet;
import com.dornero.android.SkynetSettings;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Connects the Skynet SDK to SelritraAPI. It registers itself as the login, common, events and pay
 * handler, and runs login, exit and charging through Skynet.
 */
public class Gardenia_Game_49you_tldActivity extends BaseActivity implements ILoginHandler, ICommonHandler, IEventsHandler, IPayHandler {
	/**
	 * Key and secret come from the Config entries QD_Property1 and QD_Property2 and are empty when
	 * absent; onCreate passes them to SkynetSettings.
	 */
	private final String appKey = Config.instance().getString("QD_Property1", "");
    private final String appSecret = Config.instance().getString("QD_Property2", "");
    
    /**
     * Empty until onLoginCompleted copies them from the login event; onPay reads serverId and
     * identityId to build the charge request.
     */
    private String serverId = "";
    private String identityId = "";
    private String identityName = "";
    
    /**
     * Built on the first call to showExitDlg and reused for every later exit prompt.
     */
    private AlertDialog.Builder mAlertDialogBuilder = null;
    
    /**
     * Skynet reports initialization here; this activity becomes Skynet's API context only on
     * success.
     */
    private Skynet.InitListener initListener = new Skynet.InitListener() {  

        @Override  
        public void onSuccess() {  
        	 Log.e("", "初始化成功");
             Skynet.setApiCurrentContext(Gardenia_Game_49you_tldActivity.this);  
        }  
  
        @Override  
        public void onError(String msg) {  
        	Log.e("", "初始化失败");
        }  
    }; 
    
    /**
     * Set on Skynet before each login view is shown; a finished login is passed on to
     * SelritraAPI's login delegate.
     */
    private Skynet.LoginListener listener = new Skynet.LoginListener() {
        @Override
        public void onCallBack(int code) {
            // USER_LOGOUT reopens the login view. Every other code is ignored.
            switch (code) {
            case USER_CANCEL:
                break;
            case USER_LOGOUT:
            	Skynet.showLoginView(Gardenia_Game_49you_tldActivity.this, "");
                break;
            default:
                break;
            }
        }

        @Override
        public void onUserLoggedIn(Bundle result) {
            Log.i("game123", "login finish");

            // Skynet identifies the account by open_id with a session id; open_id fills userId and
            // open_id as is, and userName URL-encoded.
            String open_id = result.getString("open_id");
            String session_id = result.getString("session_id");
            String game_id = result.getString("game_id");
            
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userId", open_id));
            params.add(new BasicNameValuePair("userName", URLEncoder.encode(open_id)));
            params.add(new  BasicNameValuePair("game_id",game_id));
            params.add(new  BasicNameValuePair("open_id",open_id));
            params.add(new  BasicNameValuePair("sessionid",session_id));
            // gameKey comes from Config's Game_Key and is empty when unset.
            params.add(new BasicNameValuePair("gameKey",Config.instance().getString("Game_Key", "")));
            
            SelritraAPI.getLoginDelegate().login(params);
            
            // Hides the wait view that onLoginError shows before it retries.
            SelritraAPI.getCommonDelegate().hideWaitView();
            
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered before initialize runs, so the listener is in place when Skynet reports the
		// result.
		Skynet.setInitListener(initListener);  
        SkynetSettings settings = new SkynetSettings(appKey, appSecret);  
        Skynet.initialize(Gardenia_Game_49you_tldActivity.this, settings);  
		
		// From here on, SelritraAPI routes login, exit, event and pay calls to this activity.
		SelritraAPI.setLoginHandler(this);
		SelritraAPI.setCommonHandler(this);
		SelritraAPI.setEventsHandler(this);
		SelritraAPI.setPayHandler(this);
	}

	@Override
	public void onEvent(EventArgs eventArgs) {
		
	}

	@Override
	public void onExit(com.selritra.api.EventArgs eventArgs) {
		
	}

	@Override
	public void onExitCanceled(com.selritra.api.EventArgs eventArgs) {
		
	}

	@Override
	public void showExitDlg() {
		// The builder and its button listeners are set up once; each show() call makes a new
		// dialog from the same builder.
		if (mAlertDialogBuilder == null) {
			mAlertDialogBuilder = new AlertDialog.Builder(Gardenia_Game_49you_tldActivity.this)
					.setTitle("提示")
					.setMessage("确定要退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// After onCreate the common handler is this activity, whose onExit
							// does nothing; the null check covers the case where no handler is
							// registered.
							if (SelritraAPI.getCommonHandler() != null) {
								SelritraAPI.getCommonHandler().onExit(null);
							}
							
							dialog.dismiss();
							// Skynet's exit flow runs first; only when it completes is the screen
							// listener removed, the activity finished and the process ended with
							// status 0.
							Skynet.exit(Gardenia_Game_49you_tldActivity.this, new Skynet.OnCallBack() {
								@Override
								public void onComplete() {
									getScreenObserverService().unregisterScreenListener();
									
									finish();
									System.exit(0);
								}
							});
							dialog.dismiss();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Cancelling only notifies the common handler and closes the dialog.
							if (SelritraAPI.getCommonHandler() != null) {
								SelritraAPI.getCommonHandler().onExitCanceled(null);
							}
							dialog.dismiss();
						}
					});
			
		}
		
		mAlertDialogBuilder.show();
	}

	@Override
	public boolean isAccountManager() {
		// Returns true; onAccountManage answers account requests by reopening the Skynet login
		// view.
		return true;
	}

	@Override
	public void onAccountManage(com.selritra.api.EventArgs eventArgs) {
		login();
	}

	@Override
	public void onLoginCompleted(com.selritra.api.EventArgs eventArg) {
		// Keeps the selected server and identity for onPay, stored exactly as getEventData returns
		// them.
		serverId = eventArg.getEventData("serverId");
		identityId = eventArg.getEventData("identityId");
		identityName = eventArg.getEventData("identityName");
	}

	@Override
	public void onLogin(com.selritra.api.EventArgs eventArgs) {
		login();
	}

	@Override
	public void onLoginError(com.selritra.api.EventArgs eventArgs) {
		// Shows the wait view with argument 3, then retries; the login listener hides it after a
		// successful login.
		SelritraAPI.getCommonDelegate().showWaitView(3);
		login();
	}
	
	private void login() {
        
        // The listener is set again on each call, so onLogin, onAccountManage and onLoginError all
        // get the same callbacks.
        Skynet.setLoginListener(listener);
        Skynet.showLoginView(this, "");
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPay(com.selritra.api.EventArgs eventArgs) {
		// Charging is offered only when the event carries a TELECOM entry; without it the player
		// just sees a short toast.
		String platform = eventArgs.getEventData("TELECOM");
		if (platform==null) {
			SelritraAPI.getCommonDelegate().showToast("当前充值功能尚未开启,感谢您的关注！", Toast.LENGTH_SHORT);
		}else {
			String playerName = eventArgs.getEventData("playerName");
			// Integer.valueOf needs onLoginCompleted to have stored a numeric serverId first; the
			// initial empty string makes it throw NumberFormatException.
			final String notifyGameServerUrl = SelritraAPI.getLoginDelegate().getSelectServerParam(Integer.valueOf(serverId), "servicesUrl");
			
			Log.i("game123", "serverId = " + serverId);
			
			// Fields are joined by '|' in a fixed order, with the player name and the notify URL
			// encoded by AndroidUrlBase64; for serverId 3 and identityId 42 the string starts
			// "3|42|", followed by the encoded name, the encoded URL, the two QD codes and the
			// game key.
			final String infoTxt = "{serverId}|{playerId}|{playerName}|{eUrl}|{qd1}|{qd2}|{gameKey}"
					.replace("{serverId}", serverId)
					.replace("{playerId}", identityId)
					.replace("{playerName}", AndroidUrlBase64.encode(playerName))
					.replace("{eUrl}", AndroidUrlBase64.encode(notifyGameServerUrl))
					.replace("{qd1}", String.valueOf(Config.instance().QD_Code1))
					.replace("{qd2}", String.valueOf(Config.instance().QD_Code2))
					.replace("{gameKey}", Config.instance().Game_Key);
			// A missing or non-numeric amount makes Float.valueOf throw before the charge page
			// opens.
			final float amount = Float.valueOf(eventArgs.getEventData("amount"));
			// The charge page gets the info string, the server, the amount and the 元宝 currency
			// label; its order and finish callbacks are left empty.
			Skynet.showChargePage(infoTxt, serverId, amount, "元宝", new Skynet.ChargeCallback() {
                @Override
                public void onOrderCreated(String extraInfo, String serverId, String nativeOrderId) {
                }

                @Override
                public void onChargePageFinished() {
                }
            });
		}
	}

	@Override
	public void onEnterGame(String extendData) {
		
	}

	@Override
	public void setFloatBtnVisible(boolean bVisible) {
		
	}

	@Override
	public void showUserCenter() {
		
	}
	
	@Override
	public void logout() {
		// Delegates logout to Skynet; the login listener reopens the login view when Skynet
		// reports USER_LOGOUT.
		Skynet.logout(this);
	}

	@Override
	public boolean needShowUserCenter() {
		return false;
	}

	@Override
	public boolean needShowCustomTopupView() {
		return false;
	}
	
}
