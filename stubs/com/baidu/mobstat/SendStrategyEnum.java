package com.baidu.mobstat;

/**
 * Stand-in for Baidu's statistics send strategies.
 */
public enum SendStrategyEnum {
	APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
