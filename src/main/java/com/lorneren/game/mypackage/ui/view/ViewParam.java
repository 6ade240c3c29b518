/*
 * Empty parameter object handed to BaseView.setUp through ViewManager.
 */
package com.lorneren.game.mypackage.ui.view;

public class ViewParam {
	public ViewParam() {
	
	}
}
