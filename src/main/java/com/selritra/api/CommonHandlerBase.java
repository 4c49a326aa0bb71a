/*
 * Implements ICommonHandler with empty callbacks and false for both need-checks, so a subclass
 * overrides only the callbacks it uses.
 */
package com.selritra.api;

public class CommonHandlerBase implements ICommonHandler {

	@Override
	public void onExit(EventArgs eventArgs) {}

	@Override
	public void onExitCanceled(EventArgs eventArgs) {}

	@Override
	public void showExitDlg() {}

	@Override
	public void setFloatBtnVisible(boolean bVisible) {}
	
	@Override
	public boolean needShowUserCenter() {
		return false;
	}

	@Override
	public void showUserCenter() {}
	
	@Override
	public void logout() {}

	@Override
	public boolean needShowCustomTopupView() {
		return false;
	}

}
