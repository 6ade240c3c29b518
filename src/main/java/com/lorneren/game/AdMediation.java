/*
 * Contract an ad back end fulfils for AdManager: lifecycle hooks, one-time setup with the host
 * activity and layout, banner control and height, show calls for full-screen formats, and a
 * readiness check for each format. Full-screen results come back through MediationCallback.
 */
package com.lorneren.game;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.AdCallbacks;

public interface AdMediation {
    public void onResume();

    public void onPause();

    public void onDestroy();

    public void InitMediation(Activity activity, AdCallbacks platform, FrameLayout rootView, boolean hasBanner, int currOrientation);

    public int GetBannerHeightInPixel();

    public void ShowAnchoredBanner(boolean show);

    public void ShowInlineBanner(boolean show);

    public void ShowAppOpen(MediationCallback callback);

    public void ShowInterstitial(MediationCallback callback);

    public void ShowInterReward(MediationCallback callback);

    public void ShowVideoReward(MediationCallback callback);

    public boolean IsAnchoredBannerLoaded();

    public boolean IsInlineBannerLoaded();

    public boolean IsOpenAdLoaded();

    public boolean IsInterstitialReady();

    public boolean IsInterRewardReady();

    public boolean IsVideoRewardReady();

    /**
     * Reports both whether the ad closed and whether a reward was earned; AdManager forwards only
     * the first flag.
     */
    interface MediationCallback {
        public void OnEvent(boolean isAdClosed, boolean isAdRewarded);
    }
}
