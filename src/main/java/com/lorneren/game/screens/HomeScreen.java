/*
 * Home screen: showing it starts the background track unless that track is already playing, then
 * switches the view manager to the home view. Once the screen is shown, render logs a line on each
 * frame.
 */
package com.lorneren.game.screens;

import com.badlogic.gdx.Gdx;
import com.lorneren.game.mypackage.screen.BaseScreen;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewManager;

import app.game.GameStage;
import app.sound.SoundManager;

public class HomeScreen extends BaseScreen {

    public HomeScreen(GameStage gameStage) {
        super(gameStage);
    }

    @Override
    public void hide() {
        super.hide();
        System.out.println("HIDE HOME SCREEN");
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (!isShowed)
            return;


        Gdx.app.log("BauCuaGame", "HomeScreen");
    }


    @Override
    public void show() {
        super.show();
        System.out.println("SHOW HOME SCREEN");
        // Checked first so a track that is already playing is left as it is.
        if (!SoundManager.getMusic("audio/music/ms_Background.mp3").isPlaying())
            SoundManager.playMusic("audio/music/ms_Background.mp3");
        ViewManager.getInstance().switchView(ViewConfig.HOME);
    }
}
