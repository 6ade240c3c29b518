/*
 * A view with no content: setUp ignores its parameter, it reports ViewConfig.EMPTY as its index,
 * and showing or hiding it only runs the base handling and prints a line.
 */
package com.lorneren.game.views;

import com.lorneren.game.mypackage.ui.view.BaseView;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewParam;

import app.game.GameStage;

public class EmptyView extends BaseView {
    public EmptyView(GameStage gameStage) {
        super(gameStage);
    }

    @Override
    public void setUp(ViewParam viewParam) {}

    @Override
    public ViewConfig getViewIndex() {
        return ViewConfig.EMPTY;
    }

    @Override
    public void onHideView() {
        super.onHideView();
        System.out.println("HIDE EMPTY VIEW");
    }

    @Override
    public void onShowView() {
        super.onShowView();
        System.out.println("SHOW EMPTY VIEW");
    }

}
