/*
 * instance builds the one Config on first use: it loads res/raw/config as Java properties through
 * the application context, then copies the common keys into public fields with defaults. The two
 * QD codes are parsed as integers. Every other field stays a string, empty when its key is absent.
 */
package com.talnolor.shell;

import android.content.Context;
import android.util.Log;

import com.gardenia.shell.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The app's settings, read once from res/raw/config (key=value lines). The fields hold the values
 * that the shell reads most; getString answers any other key.
 */
public class Config {
	private static Config mInstance = null;
	private Properties mProps = new Properties();

	public int QD_Code1;
	public int QD_Code2;
	public String Game_Key;
	public String QD_Key;
	public String QD_Name;
	public String Service_Url;
	public String LoginSettingUrl;
	public String testerLoginSettingUrl;
	public String BackupLoginSettingUrl;
	public String BridgeUrl;
	public String Platform;
	public String Suffix;
	public String BaiduYun_Api_Key;
	public String BaiduYun_App_Key;

	/**
	 * Needs GameApplication.onCreate to have run first, as the context comes from it.
	 */
	public static synchronized Config instance() {
		if (mInstance == null) {
			mInstance = new Config(GameApplication.getContext());
		}
		return mInstance;
	}

	private Config(Context context) {
		InputStream in = context.getResources().openRawResource(R.raw.config);
		try {
			mProps.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			// An unreadable file leaves the properties empty, so every field takes its default.
			Log.e("Config", "res/raw/config is not readable", e);
		}
		// A value that is not a whole number, such as 1.5, makes parseInt throw and instance
		// fails.
		QD_Code1 = Integer.parseInt(getString("QD_Code1", "0"));
		QD_Code2 = Integer.parseInt(getString("QD_Code2", "0"));
		Game_Key = getString("Game_Key", "");
		QD_Key = getString("QD_Key", "");
		QD_Name = getString("QD_Name", "");
		Service_Url = getString("Service_Url", "");
		LoginSettingUrl = getString("LoginSettingUrl", "");
		testerLoginSettingUrl = getString("testerLoginSettingUrl", "");
		BackupLoginSettingUrl = getString("BackupLoginSettingUrl", "");
		BridgeUrl = getString("BridgeUrl", "");
		Platform = getString("Platform", "");
		Suffix = getString("Suffix", "");
		BaiduYun_Api_Key = getString("BaiduYun_Api_Key", "");
		BaiduYun_App_Key = getString("BaiduYun_App_Key", "");
	}

	public String getString(String key, String def) {
		return mProps.getProperty(key, def);
	}
}
