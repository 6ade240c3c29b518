/*
 * Holds the amount won, which WinDialog.setUp copies for its count-up.
 */
package com.lorneren.game.dialogs;

import com.lorneren.game.mypackage.ui.dialog.DialogParam;

public class WinDialogData extends DialogParam {
    public int winMoney;
}
