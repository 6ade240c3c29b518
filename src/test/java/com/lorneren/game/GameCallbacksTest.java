package com.lorneren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.AdCallbacks;

@RunWith(RobolectricTestRunner.class)
public class GameCallbacksTest {
    @Test
    public void theGamesAdCallsAreAnsweredThroughThisSide() {
        AndroidLauncher launcher = Launch.startWithAds();
        AdCallbacks sdk = BauCuaGame.sdk;
        assertSame(launcher.gameCore, sdk);
        assertTrue(sdk.isOpenAdsLoaded());
        List<String> answers = new ArrayList<>();
        sdk.ShowVideoReward(ok -> answers.add("video " + ok));
        sdk.ShowFullscreen(ok -> answers.add("fullscreen " + ok));
        sdk.ShowAppOpen(ok -> answers.add("appOpen " + ok));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fullscreen true", "appOpen true", "video true"), answers);
    }
}
