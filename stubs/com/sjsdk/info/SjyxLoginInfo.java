package com.sjsdk.info;

/**
 * Stand-in for the sj channel SDK's login settings.
 */
public class SjyxLoginInfo {
	private int appid;
	private String appkey;
	private String agent;
	private String server_id;
	private String oritation;

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setOritation(String oritation) {
		this.oritation = oritation;
	}
}
