/*
 * Builds the menu screen: a full-screen background and a play button centred on the screen. A tap
 * plays the click sound at once. After GameActions.simpleOnClickButton runs its button effect, the
 * tap switches the state to PLAY and shows the game screen.
 */
package com.lorneren.game.views;

import app.asset.ImageAssets;
import app.game.GameStage;
import app.game.ScreenMetrics;
import app.sound.SoundManager;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.mypackage.MPGameState;
import com.lorneren.game.mypackage.actions.GameActions;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.view.BaseView;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewParam;

/**
 * The menu background and the play button, the way into a game.
 */
public class HomeView extends BaseView {
    public HomeView(GameStage gameStage) {
        super(gameStage);

        TexturedImage bgImg = new TexturedImage(ImageAssets.BG_MENU);
        bgImg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());

        ClickableButton playButton = new ClickableButton("menuAtlas/btPlay");
        // Subtracting half the button's size from the screen centre puts the button's middle on
        // that centre. For example, with a centre of 270 and a button 200 wide, x = 270 - 100 =
        // 170.
        playButton.setPosition(ScreenMetrics.getCenterWidth() - playButton.getHalfWidth(), ScreenMetrics.getCenterHeight() - playButton.getHalfHeight());
        playButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(playButton, () -> {
                // The state is switched before setScreen, so it already reads PLAY when the screen
                // change runs.
                MPGameState.changeState(MPGameState.State.PLAY);
                BauCuaGame.getInstance().setScreen(BauCuaGame.gameScreen);
            });
        });

        addActor(bgImg, false, true, false);
        addActor(playButton, true, false, false);
    }

    @Override
    public void setUp(ViewParam viewParam) {}

    @Override
    public ViewConfig getViewIndex() {
        return ViewConfig.HOME;
    }
}
