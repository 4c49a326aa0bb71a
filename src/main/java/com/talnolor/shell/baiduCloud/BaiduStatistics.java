/*
 * Drives the Frontia statistics client. init stores the activity and the client; startStat sets
 * the report and channel IDs and starts sending on the UI thread. The pageview calls mark time
 * spent in the activity. Every method does nothing while the client is null, except that
 * setSessionTimeout still writes its log line.
 */
package com.talnolor.shell.baiduCloud;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.baidu.mobstat.SendStrategyEnum;
import com.talnolor.shell.BaseActivity;

public class BaiduStatistics {
  
    private static FrontiaStatistics mStat = null;
    private static BaseActivity mActivity = null;           
    private static boolean bStatStart = false;
    
    public static void init(BaseActivity context){
    	mActivity = context;
        mStat = Frontia.getStatistics();
    }
    
    public static void setSessionTimeout(int timeout) {
    	Log.i("game123","setSessionTimeout" + timeout);
    	if(null != mStat){
    		mActivity.runOnUiThread(new Runnable() {
                public void run() {
                	mStat.setSessionTimeout(timeout);
                }
            });    		
    	}
    }
    
    public static void startStat(String reportId, String channelId) {
    	
    	Log.i("game123","-----------------startStat now ");
    	if(null == mStat) return;

        mActivity.runOnUiThread(new Runnable() {
            public void run() {
            	// The IDs are set in the same Runnable as start, so they are in place before start
            	// runs.
            	mStat.setReportId(reportId);
            	mStat.setAppDistributionChannel(channelId);
            	// SET_TIME_INTERVAL and the values 0, 10 and true are passed unchanged to
            	// Frontia's start.
            	mStat.start(SendStrategyEnum.SET_TIME_INTERVAL, 0, 10, true);            	
            }
        });
    	
    }
    
    /**
     * The package name is used as the page name, so all time in this activity counts as one page.
     * Unlike startStat, this runs on the calling thread.
     */
    public static void pageviewStart(){    	
    	if(null != mStat){
    		mStat.pageviewStart(mActivity, mActivity.getPackageName());
    	}
    }
    
    public static void pageviewEnd(){    	
    	if(null != mStat){
            mStat.pageviewEnd(mActivity, mActivity.getPackageName());
    	}
    }
        
    public static void enableExceptionLog(){    	
    	if(null != mStat){
    		mStat.enableExceptionLog();
    	}
    }

}
