/*
 * A static registry: each handler and delegate is one static field with a getter and a setter,
 * shared by the whole process. Nothing is set by default, so every getter returns null until its
 * setter runs, and a later set replaces the earlier one.
 */
package com.selritra.api;

/**
 * Holds the handlers that the game calls and the delegates that the handlers call back.
 */
public class SelritraAPI {

	/**
	 * GardeniaHelper.showExitDialog uses the common handler without a null check, so
	 * setCommonHandler must run before it.
	 */
	private static ILoginHandler loginHandler;
	private static ICommonHandler commonHandler;
	private static IEventsHandler eventsHandler;
	private static IPayHandler payHandler;
	private static ISrvPartitionHandler srvPartitionHandler;

	/**
	 * Delegates are set the same way; a handler that reaches one before its setter runs gets null.
	 */
	private static ICommonDelegate commonDelegate;
	private static ILoginDelegate loginDelegate;
	private static IPayDelegate payDelegate;
	private static ISrvPartitionDelegate srvPartitionDelegate;

	public static ILoginHandler getLoginHandler() {
		return loginHandler;
	}

	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static ICommonHandler getCommonHandler() {
		return commonHandler;
	}

	public static void setCommonHandler(ICommonHandler handler) {
		commonHandler = handler;
	}

	public static IEventsHandler getEventsHandler() {
		return eventsHandler;
	}

	public static void setEventsHandler(IEventsHandler handler) {
		eventsHandler = handler;
	}

	public static IPayHandler getPayHandler() {
		return payHandler;
	}

	public static void setPayHandler(IPayHandler handler) {
		payHandler = handler;
	}

	public static ISrvPartitionHandler getSrvPartitionHandler() {
		return srvPartitionHandler;
	}

	public static void setSrvPartitionHandler(ISrvPartitionHandler handler) {
		srvPartitionHandler = handler;
	}

	public static ICommonDelegate getCommonDelegate() {
		return commonDelegate;
	}

	public static void setCommonDelegate(ICommonDelegate delegate) {
		commonDelegate = delegate;
	}

	public static ILoginDelegate getLoginDelegate() {
		return loginDelegate;
	}

	public static void setLoginDelegate(ILoginDelegate delegate) {
		loginDelegate = delegate;
	}

	public static IPayDelegate getPayDelegate() {
		return payDelegate;
	}

	public static void setPayDelegate(IPayDelegate delegate) {
		payDelegate = delegate;
	}

	public static ISrvPartitionDelegate getSrvPartitionDelegate() {
		return srvPartitionDelegate;
	}

	public static void setSrvPartitionDelegate(ISrvPartitionDelegate delegate) {
		srvPartitionDelegate = delegate;
	}

}
