package com.selritra.api;

/**
 * Callbacks through which SelritraAPI drives exit, the floating button, the user center, logout and
 * the top-up view.
 */
public interface ICommonHandler {

	void onExit(EventArgs eventArgs);

	void onExitCanceled(EventArgs eventArgs);

	void showExitDlg();

	void setFloatBtnVisible(boolean bVisible);
	
	boolean needShowUserCenter();
	
	void showUserCenter();
	
	void logout();
	
	boolean needShowCustomTopupView();

}
