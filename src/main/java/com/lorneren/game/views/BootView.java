/*
 * Builds a view that holds only the menu background, stretched over the whole screen. It has
 * nothing to set up when shown.
 */
package com.lorneren.game.views;

import app.asset.ImageAssets;
import app.game.GameStage;
import app.game.ScreenMetrics;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.view.BaseView;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewParam;

/**
 * Shown while the boot screen counts down: the menu background.
 */
public class BootView extends BaseView {
    public BootView(GameStage gameStage) {
        super(gameStage);

        TexturedImage bgImg = new TexturedImage(ImageAssets.BG_MENU);
        bgImg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        addActor(bgImg, false, true, false);
    }

    @Override
    public void setUp(ViewParam viewParam) {}

    @Override
    public ViewConfig getViewIndex() {
        // The index is LOADING, and that value is what identifies this view.
        return ViewConfig.LOADING;
    }
}
