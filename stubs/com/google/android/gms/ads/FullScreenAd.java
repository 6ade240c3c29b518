// Stands in for what the Google Mobile Ads SDK's full-screen ads share: one show, reported on the main thread.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    /** Setting of the stand-in: whether the user watches a rewarded ad to its end. */
    public static boolean watchToEnd = true;

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    // no paid events come without an ad network
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    protected void showAd(Activity activity, OnUserEarnedRewardListener rewardListener) {
        onMainThread(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown || activity.isFinishing()) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("The ad can't be shown."));
                return;
            }
            shown = true;
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (rewardListener != null && watchToEnd) rewardListener.onUserEarnedReward(new RewardItem() {
            });
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
