/*
 * Robolectric tests of the ad flow that AndroidLauncher builds: consent and MobileAds start-up,
 * the anchored banner, interstitials, rewarded videos, rewarded interstitials and app-open ads.
 * Each test starts a fresh activity through Launch, waits with Launch.settle until the ads it
 * needs are loaded, then drives the main looper by hand with idle, idleFor or runOneTask, so each
 * callback fires at a known point. Answers are gathered by appending each callback's boolean to a
 * list, so the list's order is the order the answers came in. Launch.start resets the static
 * BauCuaGame flags and FullScreenAd.watchToEnd that these tests read and change.
 */
package com.lorneren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.game.AndroidLauncher;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AdCallbacks;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A request from the game's thread, as the game makes them. */
    private static void offMain(Runnable request) throws InterruptedException {
        // The request runs on its own thread and is joined, so it comes from off the main looper;
        // anything it posts to the main thread waits there until the test idles the looper.
        Thread thread = new Thread(request);
        thread.start();
        thread.join();
    }

    @Test
    public void consentThenInitThenTheBannerShowsOnceLoadingIsOver() {
        AndroidLauncher launcher = Launch.start();
        AdmobMediator mediation = (AdmobMediator) launcher.platformServices.zenAds.mediation;
        assertTrue(mediation.consentInformation.canRequestAds());
        assertTrue(mediation.isMobileAdsInitializeCalled.get());
        // The banner loads asynchronously, so the looper is run until IsAnchoredBannerLoaded turns
        // true.
        Launch.settle(mediation::IsAnchoredBannerLoaded);
        AdView banner = mediation.admobAnchoredBannerAds[0].bannerView;
        // The banner sits two levels under the root view and stays GONE while isLoadingGame, set
        // by Launch.start, is true.
        assertEquals(launcher.platformServices.rootView, banner.getParent().getParent());
        assertEquals(View.GONE, banner.getVisibility());

        // With loading over, ShowAnchoredBanner switches the banner between VISIBLE and GONE.
        BauCuaGame.isLoadingGame = false;
        launcher.platformServices.ShowAnchoredBanner(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        launcher.platformServices.ShowAnchoredBanner(false);
        assertEquals(View.GONE, banner.getVisibility());

        // the last banner id fails before it loads: it loads again 30 s later
        mediation.InitNextAnchoredAdaptiveBannerAd();
        // The failure is fired by hand on the listener of the banner just started; idling 30
        // simulated seconds runs the delayed retry, which puts a new AdView in slot 0 and loads
        // it.
        AdView failing = mediation.admobAnchoredBannerAds[0].bannerView;
        failing.getAdListener().onAdFailedToLoad(new LoadAdError("No fill."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotSame(failing, mediation.admobAnchoredBannerAds[0].bannerView);
        assertTrue(mediation.IsAnchoredBannerLoaded());
    }

    @Test
    public void interstitialsAreThrottledByFullscreenTime() throws InterruptedException {
        AndroidLauncher launcher = Launch.startWithAds();
        PlatformServices platform = launcher.platformServices;
        List<Boolean> results = new ArrayList<>();
        platform.ShowFullscreen(results::add);
        // The first interstitial shows at once and sets isResumeFromAds; settle then waits for the
        // next one to load.
        assertTrue(BauCuaGame.isResumeFromAds);
        Launch.settle(platform.zenAds.mediation::IsInterstitialReady);

        // With the flag cleared, a second show inside the default fullscreenTime interval leaves
        // it unset, yet its callback still answers true, as the list below shows.
        BauCuaGame.isResumeFromAds = false;
        platform.ShowFullscreen(results::add);
        assertFalse(BauCuaGame.isResumeFromAds);

        // A config that gives -1 for fullscreenTime lifts the throttle, so the next show goes
        // through.
        AdCallbacks config = mock(AdCallbacks.class);
        when(config.GetConfigIntValue("fullscreenTime", 100000)).thenReturn(-1);
        platform.zenAds.platform = config;
        platform.ShowFullscreen(results::add);
        assertTrue(BauCuaGame.isResumeFromAds);
        // asked again before the first ad showed
        offMain(() -> platform.ShowFullscreen(results::add));
        // Idling runs the shows posted from both threads; all four requests so far answered true,
        // the throttled one included.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, true, true, true), results);

        // an ad that fails to show is dropped and another loaded
        launcher.finish();
        // The finished activity can't show the ad; runOneTask runs only the posted show, so
        // readiness is checked before the reload completes.
        platform.ShowFullscreen(results::add);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(platform.zenAds.mediation.IsInterstitialReady());
        Launch.settle(platform.zenAds.mediation::IsInterstitialReady);
    }

    @Test
    public void rewardedVideoGivesTrueOnlyWhenWatchedToTheEnd() throws InterruptedException {
        AndroidLauncher launcher = Launch.startWithAds();
        PlatformServices platform = launcher.platformServices;
        List<Boolean> results = new ArrayList<>();
        // With watchToEnd set by Launch.start the first video is watched through and answers true;
        // the off-main request comes after that one took the loaded ad, so it answers false.
        platform.ShowVideoReward(results::add);
        // asked again before the first ad showed: that ad is gone by then
        offMain(() -> platform.ShowVideoReward(results::add));
        shadowOf(Looper.getMainLooper()).idle();
        Launch.settle(platform.zenAds.mediation::IsVideoRewardReady);
        // After the reload, a video not watched to the end answers false, and so does the one
        // shown after finish().
        FullScreenAd.watchToEnd = false;
        platform.ShowVideoReward(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        // an ad that fails to show answers false
        launcher.finish();
        platform.ShowVideoReward(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false, false, false), results);
    }

    @Test
    public void aRewardedInterstitialAnswersASecondRequestItCannotShow() throws InterruptedException {
        AdmobMediator mediation = (AdmobMediator) Launch.startWithAds().platformServices.zenAds.mediation;
        // The mediator is given one rewarded-interstitial slot, so the second request finds no ad
        // left: the first answers true, the second false.
        mediation.admobInterRewardedAds = new AdmobMediator.InterRewardedAd[] {mediation.new InterRewardedAd("interReward", true)};
        mediation.InitNextInterRewardedAd();
        Launch.settle(mediation::IsInterRewardReady);
        List<Boolean> results = new ArrayList<>();
        mediation.ShowInterReward((rewarded, unused) -> results.add(rewarded));
        offMain(() -> mediation.ShowInterReward((rewarded, unused) -> results.add(rewarded)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void appOpenIsGatedByCountTimeAndConfig() {
        AndroidLauncher launcher = Launch.startWithAds();
        PlatformServices platform = launcher.platformServices;
        List<Boolean> results = new ArrayList<>();
        // The second call falls inside the time gate, so only the first raises appOpenCount to 1;
        // both still answer true.
        platform.ShowAppOpen(results::add);
        platform.ShowAppOpen(results::add);
        assertEquals(1, BauCuaGame.preferences.getInteger("appOpenCount"));

        // Zeroing lastAppOpenTime reopens the time gate, and the third call takes the count from 2
        // to 3.
        platform.lastAppOpenTime = 0;
        BauCuaGame.preferences.putInteger("appOpenCount", 2).flush();
        platform.ShowAppOpen(results::add);
        assertEquals(List.of(true, true, true), results);
        assertEquals(3, BauCuaGame.preferences.getInteger("appOpenCount"));

        // A spy answering 1 for isShowAppOpen makes the call really show the ad: the loaded ad is
        // taken at once, but the answer waits in a runnable posted to the libGDX app, which draws
        // no frames here, so the test pops and runs it; the count stays 3 and an open ad is loaded
        // again afterwards.
        PlatformServices showing = spy(platform);
        doReturn(1).when(showing).GetConfigIntValue("isShowAppOpen", 0);
        showing.lastAppOpenTime = 0;
        showing.ShowAppOpen(results::add);
        assertFalse(platform.isOpenAdsLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, results.size());
        launcher.getRunnables().pop().run();
        assertEquals(List.of(true, true, true, true), results);
        assertEquals(3, BauCuaGame.preferences.getInteger("appOpenCount"));
        assertTrue(platform.isOpenAdsLoaded());
    }

    @Test
    public void answersAtOnceBeforeTheAdsAreReady() {
        AndroidLauncher launcher = Launch.start();
        // A fresh AdManager is initialised without waiting, so nothing is loaded: the video
        // answers false, the interstitial true and the unloaded app-open ad false.
        AdManager ads = new AdManager();
        ads.InitAd(launcher, launcher.platformServices, launcher.platformServices.rootView, PlatformServices.GAME_ORIENTATION);
        List<Boolean> results = new ArrayList<>();
        ads.ShowVideoReward(results::add);
        ads.ShowInterstitial(results::add);
        assertFalse(ads.mediation.IsOpenAdLoaded());
        ads.ShowAppOpen(results::add);
        assertEquals(List.of(false, true, false), results);
    }
}
