/*
 * Carries the money amount that GiftBoxConfirmDialog.setUp shows in its title.
 */
package com.lorneren.game.dialogs;

import com.lorneren.game.mypackage.ui.dialog.DialogParam;

public class GiftBoxDialogData extends DialogParam{
    public int currentTotalMoney;
}
