/*
 * Carries the starting money amount that PlayView.setUp shows.
 */
package com.lorneren.game.views;

import com.lorneren.game.mypackage.ui.view.ViewParam;

public class PlayViewData extends ViewParam {
    public int totalMoney;
}
