package com.sjsdk.info;

/**
 * Stand-in for the sj channel SDK's bill.
 */
public class SjyxPaymentInfo {
	private int appId;
	private String appKey;
	private String agent;
	private String serverId;
	private String billNo;
	private String amount;
	private String oritation;
	private String subject;
	private String extraInfo;
	private String uid;
	private String isTest;
	private String gameMoney;
	private int multiple;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setOritation(String oritation) {
		this.oritation = oritation;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setIsTest(String isTest) {
		this.isTest = isTest;
	}

	public void setGameMoney(String gameMoney) {
		this.gameMoney = gameMoney;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}
}
