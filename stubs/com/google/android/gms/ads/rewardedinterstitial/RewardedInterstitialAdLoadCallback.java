// Stands in for the Google Mobile Ads SDK's RewardedInterstitialAdLoadCallback.
package com.google.android.gms.ads.rewardedinterstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
