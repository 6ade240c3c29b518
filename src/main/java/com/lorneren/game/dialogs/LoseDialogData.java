/*
 * Holds a lost-money amount passed to a dialog as its parameter.
 */
package com.lorneren.game.dialogs;

import com.lorneren.game.mypackage.ui.dialog.DialogParam;

public class LoseDialogData extends DialogParam {
    public int loseMoney;
}
