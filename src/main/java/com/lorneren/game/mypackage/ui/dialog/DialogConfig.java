/*
 * Identifiers a dialog returns from getDialogIndex to name its kind.
 */
package com.lorneren.game.mypackage.ui.dialog;

public enum DialogConfig {
	EXIT_CONFIRM,
	SETTING,
	WIN,
	LOSE,
	GIFTBOX_CONFIRM,
	OUTOFMONEY_CONFIRM,
}
