package com.lorneren.game;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded for AdmobMediator. A shown ad reports through the mediation
 * callback once it is dismissed, and the next one is loaded then.
 */
public class AppOpenManager {
    private static final String ADMOB_APP_OPEN_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    Activity activity;
    AppOpenAd appOpenAd = null;
    // true while a loaded ad waits to be shown
    public boolean isOpenAdLoadFinish = false;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void InitAppOpen() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(activity, ADMOB_APP_OPEN_ID, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                isOpenAdLoadFinish = true;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                appOpenAd = null;
                isOpenAdLoadFinish = false;
            }
        });
    }

    /**
     * With no ad loaded, failure is reported at once.
     */
    public void ShowAppOpen(final AdMediation.MediationCallback callback) {
        final AppOpenAd ad = appOpenAd;
        if (ad == null) {
            callback.OnEvent(false, false);
            return;
        }
        appOpenAd = null;
        isOpenAdLoadFinish = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.OnEvent(true, false);
                InitAppOpen();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.OnEvent(false, false);
                InitAppOpen();
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(activity);
            }
        });
    }
}
