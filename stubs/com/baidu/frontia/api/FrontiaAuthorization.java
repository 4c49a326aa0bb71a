package com.baidu.frontia.api;

/**
 * Stand-in for Baidu's share targets.
 */
public class FrontiaAuthorization {

	public enum MediaType {
		SINAWEIBO, QQWEIBO, QQFRIEND, WEIXIN
	}
}
