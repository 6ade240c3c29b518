/*
 * Wraps an ad mediation back end behind a small API for the game. InitAd stores the activity,
 * platform callbacks and root layout, then creates an AdmobMediator and initializes it with
 * banners enabled. The show methods forward to the mediator and turn its two-flag callback into
 * the single flag the caller's interface takes, dropping the rewarded flag. Banner height and the
 * lifecycle hooks check for a missing mediator, while the other methods need InitAd to have run
 * first.
 */
package com.lorneren.game;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.AdCallbacks;

public class AdManager {
    private static final String TAG = "ZenAds";
    Activity android;
    AdCallbacks platform;
    FrameLayout rootView;

    int currentOrientation;
    /**
     * Wall-clock millis of the last interstitial request. Starting at 0 means the first ready
     * interstitial normally clears the interval check.
     */
    long lastInterstitialTime = 0;

    AdMediation mediation = null;

    public int GetBannerHeightInPixel() {
        if (mediation != null) {
            return mediation.GetBannerHeightInPixel();
        }
        return 0;
    }

    public void InitAd(Activity activity, AdCallbacks platform, FrameLayout rootView, int orientation) {
        android = activity;
        this.platform = platform;
        this.rootView = rootView;
        this.currentOrientation = orientation;
        mediation = new AdmobMediator();
        mediation.InitMediation(activity, platform, rootView, true, this.currentOrientation);
    }

    /**
     * Like the show methods below, this reads mediation without a null check, so calling it before
     * InitAd throws a NullPointerException.
     */
    public boolean IsVideoRewardReady() {
        return mediation.IsVideoRewardReady();
    }

    public void ShowAnchoredBanner(boolean show) {
        mediation.ShowAnchoredBanner(show);
    }

    public void ShowAppOpen(AppOpenCallback callback) {
        mediation.ShowAppOpen(new AdMediation.MediationCallback() {
            @Override
            public void OnEvent(boolean isAdClosed, boolean isAdRewarded) {
                callback.OnEvent(isAdClosed);
            }
        });
    }

    public void ShowInlineBanner(boolean show) {
        mediation.ShowInlineBanner(show);
    }

    public void ShowInterstitial(InterstitialCallback callback) {
        // When no interstitial is ready, the callback fires at once with true, so the caller
        // carries on as if an ad had closed.
        if (!mediation.IsInterstitialReady()) {
            callback.OnEvent(true);
            return;
        }

        // Minimum gap in ms between interstitials, read from platform config with 100000 as the
        // default. Example with the default: an ad shown at t and a call at t+60000 gives 60000 >
        // 100000, which fails, so no ad shows and the callback gets true.
        long fullScreenTime = platform.GetConfigIntValue("fullscreenTime", 100000);
        if (System.currentTimeMillis() - lastInterstitialTime > fullScreenTime) {
            mediation.ShowInterstitial(new AdMediation.MediationCallback() {
                @Override
                public void OnEvent(boolean isAdClosed, boolean isAdRewarded) {
                    callback.OnEvent(isAdClosed);
                }
            });
            // The timestamp is taken when the show is requested, not when the ad closes, so the
            // gap counts from the request.
            lastInterstitialTime = System.currentTimeMillis();
        } else {
            callback.OnEvent(true);
        }
    }

    public void ShowVideoReward(VideoRewardCallback callback) {
        mediation.ShowVideoReward(new AdMediation.MediationCallback() {
            @Override
            public void OnEvent(boolean isAdClosed, boolean isAdRewarded) {
                callback.OnEvent(isAdClosed);
            }
        });
    }

    public void onDestroy() {
        if (mediation != null) {
            mediation.onDestroy();
        }
    }

    public void onPause() {
        if (mediation != null) {
            mediation.onPause();
        }
    }

    public void onResume() {
        if (mediation != null) {
            mediation.onResume();
        }
    }

    public interface AppOpenCallback {
        void OnEvent(boolean success);
    }

    public interface InterstitialCallback {
        void OnEvent(boolean success);
    }

    public interface VideoRewardCallback {
        void OnEvent(boolean success);
    }
}
