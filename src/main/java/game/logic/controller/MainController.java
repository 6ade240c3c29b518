/*
 * Starts the game. The constructor registers the static instance and creates the GameController
 * before any screen is set up. It then initialises the screens, showing the background and intro
 * screens and adding the debug screen only when AppFlags.debug is set, and finally starts the
 * music. update returns at once when no instance exists and otherwise does nothing.
 */
package game.logic.controller;

import game.core.SoundManager;
import game.play.base.AppFlags;
import game.play.base.DebugScreen;
import game.play.screen.BackgroundScreen;
import game.play.screen.GameScreen;
import game.play.screen.InfoScreen;
import game.play.screen.IntroScreen;
import game.play.screen.MenuScreen;
import game.play.screen.ResultScreen;

public class MainController{
    public static MainController instance;
    private void loadScreen(){
        BackgroundScreen.init().show();
        GameScreen.init();
        ResultScreen.init();
        MenuScreen.init();
        InfoScreen.init();
        IntroScreen.init().show();
        if(AppFlags.debug){
            DebugScreen.init();
        }
    }

    public MainController(){
        instance = this;
        // The new GameController stores itself in GameController.instance, so no reference is kept
        // here.
        new GameController();
        loadScreen();
        SoundManager.playMusic();
    }

    public static void update(){
        if(instance == null)return;

    }
}
