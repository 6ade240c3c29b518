/*
 * Runs the libGDX game inside an Android activity. onCreate turns on immersive mode and a wake
 * lock, builds a PlatformServices bound to this activity, gives it to the BauCuaGame singleton,
 * creates the game view and then hands that view back to the services. The resume, pause, destroy,
 * activity-result and configuration callbacks are each passed on to that same PlatformServices
 * object. Whenever the window gains focus, the full-screen flags are set again.
 */
package com.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AsynchronousAndroidAudio;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.PlatformServices;

public class AndroidLauncher extends AndroidApplication {
    public PlatformServices platformServices;

    @Override
    public AndroidAudio createAudio(Context context, AndroidApplicationConfiguration config) {
        // Replaces the backend's default audio with the asynchronous AndroidAudio variant that
        // libGDX provides.
        return new AsynchronousAndroidAudio(context, config);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        config.useWakelock = true;
        // PlatformServices is built before the view so OnCreate can take it; every later
        // lifecycle callback dereferences platformServices and relies on this having run.
        platformServices = new PlatformServices(this);
        BauCuaGame game = BauCuaGame.getInstance().setPlatform(platformServices);
        View viewGame = initializeForView(game, config);
        platformServices.OnCreate(viewGame);
    }
    @Override
    public void onResume() {
        super.onResume();
        platformServices.onResume();
    }
    @Override
    public void onPause() {
        // PlatformServices is notified before the base class pauses or, below, is destroyed.
        platformServices.onPause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        platformServices.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformServices.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        platformServices.onConfigurationChanged(newConfig);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are set again only when focus comes back; losing focus leaves them as they
        // are.
        if(hasFocus) {
            hideSystemUi();
        }
    }
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // With IMMERSIVE_STICKY, a swipe shows the system bars for a moment before they hide
        // again. The LAYOUT_ flags lay out the content as if the bars were absent, so the view
        // does not resize when they appear.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
