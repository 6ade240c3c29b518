/*
 * In-game screen that hands each frame to the InGameController singleton. onInit initialises the
 * controller, show opens the play view seeded with the stored total money, and each render
 * advances the controller's timers and the play view's money effect by the frame delta.
 */
package com.lorneren.game.screens;

import com.lorneren.game.InGameController;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.screen.BaseScreen;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewManager;
import com.lorneren.game.views.PlayView;
import com.lorneren.game.views.PlayViewData;

import app.game.GameStage;

public class InGameScreen extends BaseScreen {

    public InGameScreen(GameStage gameStage) {
        super(gameStage);
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding the screen also hides the stage's game object group.
        viewStage.getGameObjGr().setVisible(false);
    }

    @Override
    public void onInit() {
        super.onInit();
        InGameController.getInstance().init();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        InGameController.getInstance().setUpTimeDelay(delta);
        InGameController.getInstance().rollDelay(delta);
        InGameController.getInstance().showMoneyRunning(delta);

        PlayView.moneyRunEffect(delta);
    }

    @Override
    public void show() {
        super.show();

        PlayViewData playViewData = new PlayViewData();
        playViewData.totalMoney = DataManager.INSTANCE.getTotalMoney();


        // Controller setup on the view stage is passed to switchView as a callback instead of
        // running here.
        ViewManager.getInstance().switchView(ViewConfig.PLAY, playViewData, () -> InGameController.getInstance().setUp(viewStage));
    }
}
