package com.lorneren.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorneren.game.BauCuaGame;

/**
 * Starts the game in a desktop window. Run it with src/main/assets as the working directory.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Bau Cua");
        config.setWindowedMode(540, 960);
        config.setForegroundFPS(60);
        new Lwjgl3Application(BauCuaGame.getInstance().setPlatform(new DesktopServices()), config);
    }
}
