/*
 * Sets up and runs a libGDX game whose shared objects sit in static fields, so other classes can
 * reach the stage, sprite batch, preferences and ad callbacks directly. create() runs gameBoot,
 * which prepares metrics, assets, preferences and stored data. It then builds one camera, batch
 * and stage, the three persistent screens, and the view and dialog registries, and only then shows
 * the boot screen. Each frame, render lets the current screen draw and then advances and draws the
 * shared stage with a capped delta. pause and resume measure the time spent in the background to
 * decide whether an app-open ad is shown on return.
 */
package com.lorneren.game;

import ads.AdCallbacks;
import app.asset.AssetLoader;
import app.game.GameStage;
import app.game.ScreenMetrics;
import util.Callback;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.lorneren.game.dialogs.ExitConfirmDialog;
import com.lorneren.game.dialogs.GiftBoxConfirmDialog;
import com.lorneren.game.dialogs.LoseDialog;
import com.lorneren.game.dialogs.OutOfMoneyDialog;
import com.lorneren.game.dialogs.SettingDialog;
import com.lorneren.game.dialogs.WinDialog;
import com.lorneren.game.mypackage.MPGameState;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;
import com.lorneren.game.mypackage.ui.view.BaseView;
import com.lorneren.game.mypackage.ui.view.ViewManager;
import com.lorneren.game.screens.BootScreen;
import com.lorneren.game.screens.HomeScreen;
import com.lorneren.game.screens.InGameScreen;
import com.lorneren.game.views.BootView;
import com.lorneren.game.views.EmptyView;
import com.lorneren.game.views.HomeView;
import com.lorneren.game.views.PlayView;

public class BauCuaGame extends Game {
    /**
     * Ad callbacks stored by setPlatform; resume calls into them without a null check, so
     * setPlatform has to run before the first resume.
     */
    public static AdCallbacks sdk;
    public static final String PREFERENCES_NAME = "BauCuaData";
    public static Preferences preferences;
    public static SpriteBatch batch;
    public static GameStage viewStage;
    public static Boolean isLoadingGame = true;
    public OrthographicCamera camera;
    /**
     * Filled lazily by getInstance and returned by setPlatform.
     */
    public static BauCuaGame INSTANCE;
    //Immortal Screens
    public static BootScreen bootScreen;
    public static HomeScreen homeScreen;
    public static InGameScreen gameScreen;
    /**
     * Wall-clock milliseconds at the last pause; resume subtracts it to get the time spent in the
     * background.
     */
    long pauseTime;

    /**
     * Runs synchronously and invokes the callback only at the end. ScreenMetrics must be set up
     * before the viewport reads its size, and the stage must exist before the screens, views and
     * dialogs that all receive it.
     */
    private void gameBoot(Callback callback) {
        System.out.println("-> BOOT <-");
        MPGameState.changeState(MPGameState.State.BOOT);

        ScreenMetrics.setUp();
        AssetLoader.setUp();
        preferences = Gdx.app.getPreferences(PREFERENCES_NAME);

        DataManager.getInstance().initData(null);

        camera = new OrthographicCamera();
        batch = new SpriteBatch();
        // ExtendViewport keeps the ScreenMetrics width and height as the minimum world size and
        // extends one axis to match the window aspect ratio.
        viewStage = new GameStage(new ExtendViewport(ScreenMetrics.getWidth(), ScreenMetrics.getHeight(), camera), batch);

        bootScreen = new BootScreen(viewStage);
        homeScreen = new HomeScreen(viewStage);
        gameScreen = new InGameScreen(viewStage);

        ViewManager.getInstance().setUp(
                new BaseView[]{
                        new EmptyView(viewStage),
                        new BootView(viewStage),
                        new HomeView(viewStage),
                        new PlayView(viewStage)
                });

        DialogManager.getInstance().setUp(
            new BaseDialog[]{
                new ExitConfirmDialog(viewStage),
                new SettingDialog(viewStage),
                new WinDialog(viewStage),
                new LoseDialog(viewStage),
                new GiftBoxConfirmDialog(viewStage),
                new OutOfMoneyDialog(viewStage),
            }
        );

        // The stage takes all input, so taps on actors such as the dice buttons reach their click
        // handlers.
        Gdx.input.setInputProcessor(viewStage);

        System.out.println("-> BOOT COMPLETE <-");
        callback.invoke();
    }

    public static BauCuaGame getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BauCuaGame();
        }
        return INSTANCE;
    }

    @Override
    public void create() {
        // The screen is set inside the callback because bootScreen only exists once gameBoot has
        // created it.
        gameBoot(() -> {
            this.setScreen(bootScreen);
        });
    }

    @Override
    public void dispose() {
        // Releases the batch and stage created in gameBoot.
        batch.dispose();
        viewStage.dispose();
    }

    /**
     * Stores the ad callbacks in the static field and returns the shared instance so the call can
     * be chained.
     */
    public BauCuaGame setPlatform(AdCallbacks adCallback) {
        sdk = adCallback;
        return getInstance();
    }
    /**
     * Stays true until the first pause, so a resume that was not preceded by a pause never shows
     * the app-open ad.
     */
    public boolean isOpenAppFirstTime = true;
    @Override
    public void pause() {
        super.pause();
        isOpenAppFirstTime = false;
        pauseTime = System.currentTimeMillis();
    }
    /**
     * When true, the next resume skips the ad; resume then resets the flag.
     */
    public static Boolean isResumeFromAds = false;
    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();

        if (viewStage != null) {
            // Caps the step at 1/30 s so a long frame cannot jump animations forward; for example,
            // a 0.5 s delta after returning from the background advances only about 0.033 s.
            viewStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            viewStage.draw();
        }

        // Logs the current screen's class name every frame; getScreen is non-null because create
        // sets the boot screen.
        Gdx.app.log("BauCuaGame" ,""+this.getScreen().getClass().getSimpleName());
    }

    @Override
    public void resume() {
        super.resume();
        long timeDiff = System.currentTimeMillis() - pauseTime;

        if (!isOpenAppFirstTime) {
            // The remote value "showAppOpenResume" defaults to 1.0, so the ad stays enabled unless
            // the config overrides it.
            if (sdk.GetConfigValue("showAppOpenResume",1.0) == 1.0) {
                // Example: after 12000 ms in the background, not coming back from an ad, the ad is
                // shown; after 8000 ms it is not.
                if (timeDiff >= 10000 && !isResumeFromAds) {
                    // The result passed to the callback is ignored.
                    sdk.ShowAppOpen(success -> {

                    });
                }
            }
        }

        // Cleared after the check above, so the flag affects only a single resume.
        if (isResumeFromAds) {
            isResumeFromAds = false;
        }
    }
}
