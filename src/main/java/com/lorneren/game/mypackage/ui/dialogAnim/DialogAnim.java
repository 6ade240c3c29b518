/*
 * Animation contract for dialogs: show starts entry, hide receives a completion callback.
 */
package com.lorneren.game.mypackage.ui.dialogAnim;

import util.Callback;

public abstract class DialogAnim {
	public abstract void show();

	public abstract void hide(Callback callback);
}
