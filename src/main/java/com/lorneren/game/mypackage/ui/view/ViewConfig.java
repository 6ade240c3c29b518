package com.lorneren.game.mypackage.ui.view;

/**
 * Keys for BaseView.getViewIndex. ViewManager holds at most one view per key.
 */
public enum ViewConfig {
	EMPTY,
	LOADING,
	HOME,
	PLAY,
}
