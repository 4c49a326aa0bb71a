/*
 * Hosts the Cocos2d-x game for the channel activity that extends it. onCreating installs the
 * SelritraAPI delegates and a server-list handler that starts login through the registered login
 * handler. It also initializes the Gardenia login, helper, analyzer and pay modules and registers
 * a screen listener. onCreate runs the timed logo fade and starts Baidu Frontia, share and the
 * rest of the Baidu services. The update check is scheduled for when the fade ends, and a back-key
 * press is consumed to open the exit dialog.
 */
package com.talnolor.shell;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.gardenia.shell.R;
import com.selritra.api.EventArgs;
import com.selritra.api.ISrvPartitionHandler;
import com.selritra.api.SelritraAPI;
import com.talnolor.shell.baiduCloud.BaiduPush;
import com.talnolor.shell.baiduCloud.BaiduShare;
import com.talnolor.shell.baiduCloud.BaiduStatistics;
import com.talnolor.shell.delegate.CommonDelegate;
import com.talnolor.shell.delegate.LoginDelegate;
import com.talnolor.shell.delegate.PayDelegate;
import com.talnolor.shell.delegate.SrvPartitionDelegate;
import com.talnolor.shell.services.ScreenObserverService;
import com.talnolor.shell.utils.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Cocos2d-x base activity. It shows the splash logo, installs the SelritraAPI delegates, starts
 * Baidu push and statistics, and keeps at most one overlay view in framelayout.
 */
public class BaseActivity extends Cocos2dxActivity {
	
	/**
	 * Holds the overlay that showView added last; hideView clears it only when that same view is
	 * hidden.
	 */
	private View mCurrentView = null;
	private LinearLayout mLogoView = null;
	private Handler mHandler = new Handler();
	private ScreenObserverService observer = new ScreenObserverService(this);

	public Handler getHandler() {
		return mHandler;
	}
	public ScreenObserverService getScreenObserverService(){
		return observer;
	}
	
	/**
	 * The previous overlay is removed first, and a view still inside framelayout is taken out
	 * before addView so it is added once, on top.
	 */
	public void showView(View view) {
		if (mCurrentView != null) {
			framelayout.removeView(mCurrentView);
		}
		
		view.setVisibility(View.VISIBLE);
		
		if (view.getParent() != null) {
			framelayout.removeView(view);
		}
		framelayout.addView(view);
		
		mCurrentView = view;
	}

	/**
	 * Null is ignored; hiding a view that is not the current overlay still removes it but leaves
	 * mCurrentView unchanged.
	 */
	public void hideView(View view) {
		if (view != null) {
			if (mCurrentView == view) {
				mCurrentView = null;
			}
			view.setVisibility(View.GONE);
			framelayout.removeView(view);
			framelayout.requestLayout();
		}
	}
	
	public View getLogoView() {
		return mLogoView;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		showLogoView();
		// Frontia gets the application context and the BaiduYun API key from Config.
		Frontia.init(this.getApplicationContext(), Config.instance().BaiduYun_Api_Key);
		
		BaiduPush.init(this);
		BaiduPush.startPush();
		// The push tag is the QD_Name value, or notag when unset, followed by a comma.
		BaiduPush.setTags(Config.instance().getString("QD_Name", "notag") + ",");
		
		BaiduShare.init(this);
		
		BaiduStatistics.init(this);
		
		// Sets a session timeout of 60 and turns on exception logging before collection starts
		// under the BaiduYun app key and QD_Name.
		BaiduStatistics.setSessionTimeout(60);
		BaiduStatistics.enableExceptionLog();
		// 在次开启百度移动统计
		BaiduStatistics.startStat(Config.instance().BaiduYun_App_Key, Config.instance().QD_Name);
		
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		// Keeps the screen on while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

		// Installs the delegates so that SelritraAPI calls made by subclasses and helpers have
		// targets.
		SelritraAPI.setCommonDelegate(new CommonDelegate());
		SelritraAPI.setLoginDelegate(new LoginDelegate());
		SelritraAPI.setPayDelegate(new PayDelegate());
		SelritraAPI.setSrvPartitionDelegate(new SrvPartitionDelegate());
		
		SelritraAPI.setSrvPartitionHandler(new ISrvPartitionHandler() {
			
			@Override
			public void onObtainSucceeded(String message) {
				// A fetched server list starts login through the registered login handler; a
				// failure only shows a long toast.
				SelritraAPI.getLoginHandler().onLogin(new EventArgs());
			}
			
			@Override
			public void onObtainFailed() {
				Toast.makeText(BaseActivity.this, "获取服务器列表失败!", Toast.LENGTH_LONG).show();
			}
		});
		
		
		GardeniaLogin.init(this);
		GardeniaHelper.init(this);
		GardeniaAnalyzer.init();
		GardeniaPay.init();
		// Screen-off disconnects from the game server; screen-on is only logged.
		observer.registerScreenListener(new ScreenObserverService.ScreenStatusListener(){
			public void on() {
				Log.d("ScreenStatusListener", "俺解屏了！！！！");
			}
			public void off() {
				Log.d("ScreenStatusListener", "俺锁屏了！！！！");
				GardeniaLogin.disConnectGameServer();
			}
		});
	}

	static {
		// load cocos2dx lib.
		System.loadLibrary("game");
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
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back-key press (ACTION_DOWN) is consumed to show the exit dialog; its key-up and all
		// other keys go to the default dispatch.
		boolean ret = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
		&& event.getAction() == KeyEvent.ACTION_DOWN) {
			GardeniaHelper.showExitDialog();
			ret = true;
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		
		return ret;
	}

	
	private void showLogoView() {
		// Inflated with no parent, then attached through showView as the current overlay.
		mLogoView = (LinearLayout)getLayoutInflater().inflate(R.layout.gardenia_logo_view, null);
		
		final ImageView imgLogo = mLogoView.findViewById(R.id.imgLogo);
		
		final long delayTime = 200L;
		
		// getIdentifier returns 0 when the drawable does not exist, which is why logoId2 > 0
		// selects the two-logo sequence.
		int imgLogoId = this.getContext().getResources().getIdentifier("gardenia_logo", "drawable", this.getPackageName());
		final int logoId2 = this.getContext().getResources().getIdentifier("gardenia_logo2", "drawable", this.getPackageName());
	
		imgLogo.setImageResource(imgLogoId);
		
		showView(mLogoView);
		
		// After 200 ms the first logo fades from opaque to transparent over 1300 ms; then either
		// the second logo fades over 1600 ms or the overlay is hidden.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Animation anim = new AlphaAnimation ( 1.0f , 0.0f ) ;   //初始化透明度由1到0逐渐变化的过程
		          anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						if (logoId2 > 0) {
							imgLogo.setImageResource(logoId2);
							Animation anim2 = new AlphaAnimation ( 1.0f , 0.0f ); 
							anim2.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}
								
								@Override
								public void onAnimationRepeat(Animation animation) {
								}
								
								@Override
								public void onAnimationEnd(Animation animation) {
									hideView(mLogoView);
								}
							});
							anim2.setDuration(1600L);
							imgLogo .startAnimation(anim2) ;
						} else {
							hideView(mLogoView);
						}
					}
				});
		          anim.setDuration(1300L);  //初始化动画的基本属性  
		          imgLogo .startAnimation(anim) ; 
			}
		}, delayTime);
		
		// The update check matches the end of the fades: 200 + 1300 + 1600 = 3100 ms with a second
		// logo, 200 + 1300 = 1500 ms without.
		long startTick = delayTime;
		
		if (logoId2 > 0) {
			startTick += 2900L;
		} else {
			startTick += 1300L;
		}
		
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GardeniaUpdate.checkUpdateServices();
			}
		}, startTick);
	}
}
