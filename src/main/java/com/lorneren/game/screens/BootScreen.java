package com.lorneren.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.mypackage.MPGameState;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewManager;

import app.game.GameStage;
import com.lorneren.game.mypackage.screen.BaseScreen;
import ads.AdCallbacks;

public class BootScreen extends BaseScreen {
    /**
     * Seconds left before the boot screen hands over to the home screen.
     */
    private float simulateLoadingTime;
    private boolean isFinish;

    public BootScreen(GameStage gameStage) {
        super(gameStage);
    }

    @Override
    public void hide() {
        super.hide();
        System.out.println("HIDE BOOT SCREEN");
    }

    @Override
    public void onInit() {
        super.onInit();

        this.simulateLoadingTime = 4f;
        this.isFinish = false;
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // The countdown only starts once the screen is shown.
        if (!isShowed)
            return;

        // Cap the frame delta so one long frame does not cut the loading delay short
        float dTime = MathUtils.clamp(delta, 0, 1 / 30f);

        simulateLoadingTime -= dTime;
        // The floor of 0 lets the exact zero check below succeed once time runs out. The upper
        // bound is never reached because the countdown starts at 4.
        float loadingTime = MathUtils.clamp(simulateLoadingTime, 0, 30f);

        Gdx.app.log("BauCuaGame", "LOADING TIME = " + loadingTime);

        // isFinish keeps the hand-over from running again on later frames once it has started.
        if (loadingTime == 0 && !isFinish) {
            Gdx.app.log("BauCuaGame", "FINISH 4s");

            if (BauCuaGame.sdk.isOpenAdsLoaded()) {
                Gdx.app.log("BauCuaGame", "IS ADS LOADED");
                // The ad answers when it is closed, frames later: it is asked for once.
                isFinish = true;
                // Moves on to home whether the ad showed or not, so the flag never blocks
                // leaving the boot screen.
                BauCuaGame.sdk.ShowAppOpen(new AdCallbacks.AppOpenCallback() {
                    @Override
                    public void OnEvent(boolean success) {
                        BauCuaGame.isLoadingGame = false;
                        BauCuaGame.sdk.ShowAnchoredBanner(true);
                        BootScreen.this.hide();
                        MPGameState.changeState(MPGameState.State.HOME);
                        BauCuaGame.getInstance().setScreen(BauCuaGame.homeScreen);
                        isFinish = true;
                    }
                });
            } else {
                Gdx.app.log("BauCuaGame", "IS ADS NOT LOADED");
                BauCuaGame.isLoadingGame = false;
                BauCuaGame.sdk.ShowAnchoredBanner(true);
                hide();
                MPGameState.changeState(MPGameState.State.HOME);
                BauCuaGame.getInstance().setScreen(BauCuaGame.homeScreen);
                isFinish = true;
            }

        }
    }

    @Override
    public void show() {
        super.show();
        System.out.println("SHOW BOOT SCREEN");
        ViewManager.getInstance().switchView(ViewConfig.LOADING);
    }
}
