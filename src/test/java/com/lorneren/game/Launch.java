package com.lorneren.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.game.AndroidLauncher;
import com.google.android.gms.ads.FullScreenAd;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts AndroidLauncher under Robolectric and runs its main thread until the ads are in. */
public final class Launch {
    public static AndroidLauncher start() {
        BauCuaGame.isLoadingGame = true;
        BauCuaGame.isResumeFromAds = false;
        FullScreenAd.watchToEnd = true;
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // create() never runs without a GL surface: the preferences it would open
        BauCuaGame.preferences = Gdx.app.getPreferences(BauCuaGame.PREFERENCES_NAME);
        return launcher;
    }

    public static AndroidLauncher startWithAds() {
        AndroidLauncher launcher = start();
        AdMediation mediation = launcher.platformServices.zenAds.mediation;
        settle(() -> mediation.IsAnchoredBannerLoaded() && mediation.IsInterstitialReady()
                && mediation.IsVideoRewardReady() && mediation.IsOpenAdLoaded());
        return launcher;
    }

    /** MobileAds starts from a worker thread: the main thread runs until done, 5 s at most. */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("not settled in 5 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
