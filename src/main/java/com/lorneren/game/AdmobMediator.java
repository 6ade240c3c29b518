/*
 * Runs AdMob ads for a game activity behind the AdMediation interface: anchored, collapsible or
 * inline banners, interstitials, rewarded and rewarded-interstitial ads, plus an app-open manager.
 * InitMediation stores the host views and reads ad unit id lists from the platform config, then
 * starts the consent check, which calls InitAds once. InitAds starts the SDK and, on the UI
 * thread, begins one load waterfall per format. Each waterfall tries its ids in order through a
 * FailedLoadCallback and moves to the next id on failure, and only the last id retries itself. The
 * Show and Is methods then pick loaded holders, while the fields videoRewardCallback and
 * interRewardCallback carry each rewarded show's result back to the caller.
 */
package com.lorneren.game;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.badlogic.gdx.utils.Timer;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdCallbacks;

/**
 * Holds all state on one instance: the host activity and root layout, the per-format holder arrays
 * and their waterfall indexes, and the pending reward callbacks. The inner ad classes are
 * non-static, so they read activity, rootView, bannerAdSize and bannerVisible from this object
 * directly.
 */
public class AdmobMediator implements AdMediation {

    final private static String TAG = "AdmobMediation";

    /**
     * Tells the mediator that a load failed, so the waterfall can move to the next ad unit id or
     * count the list as exhausted. It carries no error detail; the ad class logs the error before
     * it makes the call.
     */
    public interface FailedLoadCallback {
        void onAdFailedToLoad();
    }

    /**
     * Holds one anchored banner ad unit in the waterfall. Each load builds a fresh AdView inside
     * its own RelativeLayout and adds it to rootView, so a failed attempt must call
     * removeFromRootLayout before the next load, or the empty layout stays in the view tree.
     * isLoad stays false from the start of a load until onAdLoaded, and isReload marks the last id
     * in the list.
     */
    public class AnchoredBannerAd {
        String bannerId;
        AdView bannerView;
        boolean isLoad = false;
        boolean isReload;
        RelativeLayout rootRelativeLayout = null;

        /**
         * Detaches the wrapper layout made by the latest load, which takes its AdView with it.
         */
        public void removeFromRootLayout() {
            rootView.removeView(rootRelativeLayout);
        }

        /**
         * Starts an async load for bannerId, and the outcome arrives through the AdListener rather
         * than a return value. When collapBanner is true, the request carries the AdMob
         * collapsible extra with the value bottom. Views are created and added here, so the call
         * belongs on the UI thread.
         */
        public void loadAnchoredAdaptiveAd(final FailedLoadCallback callback, boolean collapBanner) {
            Log("(Banner)" + bannerId + " request");
            // Cleared first, so IsAnchoredBannerLoaded and showAnchoredBanner report nothing while
            // the new AdView is loading.
            isLoad = false;
            bannerView = new AdView(activity);
            bannerView.setAdUnitId(bannerId);
            bannerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            rootView.addView(relativeLayout);
            rootRelativeLayout = relativeLayout;

            // The size is computed once and cached in the mediator field. That field is also used
            // by inline banners and GetBannerHeightInPixel, so every later load reuses the width
            // and orientation seen the first time.
            if (bannerAdSize == null)
                bannerAdSize = getAnchoredAdaptiveBannerAdSize();

            bannerView.setAdSize(bannerAdSize);
            // Full width and ad height. The bottom rule pins the banner to the bottom edge of the
            // root frame.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            relativeLayout.addView(bannerView, params);
            bannerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//A ViewGroup that does not seek to give its children focus when it is requested.
            bannerView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    // Called when the user clicks on an ad.
                    BauCuaGame.isResumeFromAds = true;
                }

                @Override
                public void onAdClosed() {
                    // Called when the user is about to return
                    // to the app after tapping on an ad.
                }

                // Logs the error, then hands control to the waterfall callback, which either
                // removes this layout and loads the next id or schedules a retry of the last one.
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log("(Banner)" + bannerId + " Error " + error.getMessage());
                    super.onAdFailedToLoad(error);
                    if (callback != null)
                        callback.onAdFailedToLoad();
                }

                // The banner is hidden and marked loaded first, and then showAnchoredBanner
                // decides its visibility on the UI thread. A banner that loads while ads are
                // hidden, or while the game's loading flag is set, therefore stays GONE until a
                // later show call.
                @Override
                public void onAdLoaded() {
                    Log("(Banner)" + bannerId + " loaded");
                    super.onAdLoaded();
                    bannerView.setVisibility(View.GONE);
                    isLoad = true;
                    showAnchoredBanner();
                    bannerView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                        }
                    });
                }

                @Override
                public void onAdOpened() {
                    // Called when an ad opens an overlay that
                    // covers the screen.
                }
            });
            // Both branches build a default request. Only the collapsible branch adds extras for
            // the AdMob adapter.
            AdRequest adRequest;
            if (collapBanner) {
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else
                adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        }

        /**
         * bannerView stays null until the first load. forceHideBanner and showAnchoredBanner check
         * for that null before touching it.
         */
        public AnchoredBannerAd(String bannerId, boolean isReload) {
            this.bannerId = bannerId;
            this.isReload = isReload;
            bannerView = null;
        }

        public boolean isBannerLoad() {
            return isLoad;
        }

        /**
         * Hides the view whatever bannerVisible says. ShowAnchoredBanner uses this on the holder
         * shown earlier, once the waterfall has moved to another id.
         */
        public void forceHideBanner() {
            if (bannerView != null) {
                Log("forceHideBanner ");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.setVisibility(View.GONE);
                    }
                });

            }
        }

        /**
         * Does nothing until a load has finished. Visibility is decided inside the posted
         * runnable, so it uses bannerVisible and the loading flag as they are when the runnable
         * runs, not when the call was made.
         */
        public void showAnchoredBanner() {
            if (bannerView != null && isLoad) {
                Log("showAnchoredBanner " + bannerVisible);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerVisible && !BauCuaGame.isLoadingGame) {
                            bannerView.setVisibility(View.VISIBLE);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }

    }

    /**
     * Same structure as AnchoredBannerAd, but it uses the inline adaptive size and always a plain
     * request. Unlike the anchored class, its onAdLoaded does not show the banner, so the banner
     * stays GONE until ShowInlineBanner is called.
     */
    public class InlineBannerAd {
        String bannerId;
        AdView bannerView;
        boolean isLoad = false;
        boolean isReload;
        RelativeLayout rootRelativeLayout = null;

        public void removeFromRootLayout() {
            rootView.removeView(rootRelativeLayout);
        }

        /**
         * Same steps as the anchored load without the collapsible option, and the layout rules pin
         * this view to the bottom of rootView too.
         */
        public void loadInlineAdaptiveAd(final FailedLoadCallback callback) {
            Log("(Banner)" + bannerId + " request");
            isLoad = false;
            bannerView = new AdView(activity);
            bannerView.setAdUnitId(bannerId);

            bannerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            rootView.addView(relativeLayout);
            rootRelativeLayout = relativeLayout;

            // Shares bannerAdSize with the anchored path, so whichever banner kind loads first
            // fixes the size for both.
            if (bannerAdSize == null)
                bannerAdSize = getInlineAdaptiveBannerAdSize();

            bannerView.setAdSize(bannerAdSize);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            relativeLayout.addView(bannerView, params);
            bannerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//A ViewGroup that does not seek to give its children focus when it is requested.
            bannerView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    // Called when the user clicks on an ad.
                    BauCuaGame.isResumeFromAds = true;
                }

                @Override
                public void onAdClosed() {
                    // Called when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log("(Banner)" + bannerId + " Error " + error.getMessage());
                    super.onAdFailedToLoad(error);
                    if (callback != null)
                        callback.onAdFailedToLoad();
                }

                // Only hides the view and sets isLoad; showing is left to ShowInlineBanner.
                @Override
                public void onAdLoaded() {
                    Log("(Banner)" + bannerId + " loaded");
                    super.onAdLoaded();
                    bannerView.setVisibility(View.GONE);
                    isLoad = true;
                    bannerView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                        }
                    });
                }

                @Override
                public void onAdOpened() {
                    // Called when an ad opens an overlay that
                    // covers the screen.
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        }

        public InlineBannerAd(String bannerId, boolean isReload) {
            this.bannerId = bannerId;
            this.isReload = isReload;
            bannerView = null;
        }

        public boolean isBannerLoad() {
            return isLoad;
        }

        /**
         * ShowInlineBanner calls this to hide an inline holder it showed earlier, once the
         * waterfall has switched to another holder.
         */
        public void forceHideBanner() {
            if (bannerView != null) {
                Log("forceHideBanner ");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.setVisibility(View.GONE);
                    }
                });

            }
        }

        /**
         * Posts the visibility decision to the UI thread, where it uses bannerVisible and the
         * game's loading flag as they are at run time.
         */
        public void showInlineBanner() {
            if (bannerView != null && isLoad) {
                Log("showInlineBanner " + bannerVisible);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerVisible && !BauCuaGame.isLoadingGame) {
                            bannerView.setVisibility(View.VISIBLE);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }
    }

    /**
     * Wraps one interstitial ad unit. interstitialView is non-null only between a successful load
     * and the show, so isInterstitialLoad also serves as the ready flag. After the ad is dismissed
     * or fails to show, the same id is loaded again with the stored callback.
     */
    public class InterstitialAd2 {
        String interstitialId;
        InterstitialAd interstitialView;
        /**
         * Retry budget for failed loads. It is decremented before the test, so failures one to
         * nine schedule a retry (10→9 … 2→1), while the tenth and any later failure do not (1→0).
         * Nothing resets it, so the budget covers the holder's whole life rather than one streak
         * of failures.
         */
        int reloadFailedCount = 10;
        /**
         * True only for the last id in the list, which the waterfall relies on for retries.
         */
        boolean reload;
        /**
         * Kept so that reloads after a dismiss or a failed show still report to the same waterfall
         * step.
         */
        FailedLoadCallback callback;

        /**
         * Starts an async load whose result arrives through the InterstitialAdLoadCallback. Each
         * call replaces the stored callback.
         */
        public void loadAd(final FailedLoadCallback callback) {
            this.callback = callback;
            Log("(Inter)" + interstitialId + " request");
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, interstitialId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    Log("(Inter)" + interstitialId + " loaded");
                    // The interstitialView reference will be null until
                    // an ad is loaded.
                    interstitialView = interstitialAd;
                    // Set before any show, so a dismiss or a failed show starts a new load. That
                    // reload uses the callback parameter captured by this method.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log("(Inter)" + interstitialId + " onAdDismissedFullScreenContent");
                            loadAd(callback);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log("(Inter)" + interstitialId + " onAdFailedToShowFullScreenContent");
                            interstitialView = null;
                            loadAd(callback);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            Log("(Inter)" + interstitialId + " onAdShowedFullScreenContent");
                            interstitialView = null;
                        }
                    });
                    interstitialView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                        }
                    });
                }

                // Clears the reference, then tells the waterfall first, which may move on to the
                // next id. Only after that does it schedule its own retry, and only if it is the
                // reloading last id.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log("(Inter)" + interstitialId + " Error  " + loadAdError.getMessage());
                    interstitialView = null;
                    if (callback != null)
                        callback.onAdFailedToLoad();

                    // Uses the libGDX Timer with a 30 second delay, a 30 second interval and a
                    // repeat count of 1. Each run posts loadAd to the activity's UI thread instead
                    // of loading on the Timer's thread.
                    if (reload) {
                        if (--reloadFailedCount > 0)
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadAd(callback);
                                        }
                                    });
                                }
                            }, 30, 30, 1);

                    }
                }
            });
        }

        public boolean isInterstitialLoad() {
            return interstitialView != null;
        }

        final AdmobMediator getMediator() {
            return AdmobMediator.this;
        }

        /**
         * The null check runs on the calling thread and again with the show, later on the UI
         * thread.
         */
        public void showInterstitial() {
            if (interstitialView != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ad may have shown and been cleared since the check above.
                        if (interstitialView == null) return;
                        // Shows on the mediator's activity. The ad's own full-screen callbacks
                        // then clear the reference and start the reload.
                        interstitialView.show(getMediator().activity);
                        Log("(Inter)" + interstitialId + " show");
                    }
                });
            }
        }

        /**
         * Creates an empty holder; nothing loads until loadAd is called.
         */
        public InterstitialAd2(String interstitialId, boolean reload) {
            this.interstitialId = interstitialId;
            this.reload = reload;
            interstitialView = null;
        }
    }

    /**
     * Rewarded-interstitial counterpart of InterstitialAd2, with the same load, reload and
     * retry-budget rules. Its show path reports the user's result through the mediator field
     * interRewardCallback. All holders of this mediator share that field, so only one
     * rewarded-interstitial result can be pending at a time.
     */
    public class InterRewardedAd {
        String interrewardedId;
        RewardedInterstitialAd interrewardedView;
        int reloadFailedCount = 10;
        boolean reload;
        FailedLoadCallback callback;

        public void loadAd(final FailedLoadCallback callback) {
            this.callback = callback;

            Log("(InterRewarded)" + interrewardedId + " request");
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedInterstitialAd.load(activity, interrewardedId,
                    adRequest, new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                            // Called when an ad is successfully loaded.
                            Log("(InterRewarded)" + interrewardedId + " loaded");
                            // The interrewardedView reference will be null until
                            // an ad is loaded.
                            interrewardedView = rewardedInterstitialAd;

                            interrewardedView.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log("(InterRewarded)" + interrewardedId + " onAdDismissedFullScreenContent");

                                    // onUserEarnedReward clears the field, so finding it still set
                                    // here means no reward was granted before dismissal. The
                                    // caller gets a single false result, and clearing the field
                                    // stops any second report.
                                    if (interRewardCallback != null) {
                                        interRewardCallback.OnEvent(false, false);
                                        interRewardCallback = null;
                                    }


                                    loadAd(callback);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log("(InterRewarded)" + interrewardedId + " onAdFailedToShowFullScreenContent");
                                    // A failed show also resolves the pending caller with false,
                                    // then loads the same id again.
                                    if (interRewardCallback != null) {
                                        interRewardCallback.OnEvent(false, false);
                                        interRewardCallback = null;
                                    }
                                    loadAd(callback);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    Log("(InterRewarded)" + interrewardedId + " onAdShowedFullScreenContent");
                                    interrewardedView = null;
                                }
                            });
                            interrewardedView.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {
                                }
                            });
                        }

                        // Same failure order as the interstitial holder: the waterfall callback
                        // first, then the budgeted retry for the last id.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Code to be executed when an ad request fails.
                            Log("(InterRewarded)" + interrewardedId + " Error " + loadAdError.getMessage());
                            interrewardedView = null;
                            if (callback != null)
                                callback.onAdFailedToLoad();

                            if (reload) {
                                if (--reloadFailedCount > 0)
                                    Timer.schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadAd(callback);
                                                }
                                            });
                                        }
                                    }, 30, 30, 1);
                            }
                        }
                    });
        }

        public boolean isInterRewardedLoad() {
            return interrewardedView != null;
        }

        final AdmobMediator getMediator() {
            return AdmobMediator.this;
        }

        /**
         * The readiness check runs inside the posted runnable, so it sees the state at run time,
         * not at the moment of the call. When no ad is loaded, the caller is answered at once with
         * false and no field is set.
         */
        public void showInterRewarded(final MediationCallback callback) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interrewardedView != null) {
                        getMediator().Log("(InterRewarded)" + interrewardedId + " show");

                        // Stored before the show so that the reward listener and the full-screen
                        // callbacks can find it. A second show started before the first one
                        // resolves would overwrite it.
                        interRewardCallback = callback;


                        interrewardedView.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log("(InterRewarded)" + interrewardedId + " onReward");
                                if (interRewardCallback != null) {
                                    interRewardCallback.OnEvent(true, false);
                                    interRewardCallback = null;
                                }


                            }
                        });
                    } else {
                        getMediator().Log("(InterRewarded)" + interrewardedId + " not ready");
                        callback.OnEvent(false, false);
                    }
                }
            });

        }

        public InterRewardedAd(String rewardedId, boolean reload) {
            this.interrewardedId = rewardedId;
            this.reload = reload;
            interrewardedView = null;
        }
    }

    /**
     * Rewarded-video counterpart of InterRewardedAd, with the same lifecycle, retry budget and
     * single-result rule. Its pending caller lives in the mediator field videoRewardCallback.
     */
    public class RewardedAd2 {
        String rewardedId;
        RewardedAd rewardedView;
        int reloadFailedCount = 10;
        boolean reload;
        FailedLoadCallback callback;

        public void loadAd(final FailedLoadCallback callback) {
            this.callback = callback;

            Log("(Rewarded)" + rewardedId + " request");
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(activity, rewardedId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            // Called when an ad is successfully loaded.
                            Log("(Rewarded)" + rewardedId + " loaded");
                            // The rewardedView reference will be null until
                            // an ad is loaded.
                            rewardedView = rewardedAd;

                            rewardedView.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log("(Rewarded)" + rewardedId + " onAdDismissedFullScreenContent");

                                    // Still set here means the user closed the video before
                                    // earning the reward, so the caller gets false once.
                                    if (videoRewardCallback != null) {
                                        videoRewardCallback.OnEvent(false, false);
                                        videoRewardCallback = null;
                                    }


                                    loadAd(callback);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log("(Rewarded)" + rewardedId + " onAdFailedToShowFullScreenContent");
                                    // A failed show answers the pending caller with false before
                                    // the same id is loaded again.
                                    if (videoRewardCallback != null) {
                                        videoRewardCallback.OnEvent(false, false);
                                        videoRewardCallback = null;
                                    }
                                    loadAd(callback);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    Log("(Rewarded)" + rewardedId + " onAdShowedFullScreenContent");
                                    rewardedView = null;
                                }
                            });
                            rewardedView.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Code to be executed when an ad request fails.
                            Log("(Rewarded)" + rewardedId + " Error " + loadAdError.getMessage());
                            // Clears any stale ad so isRewardedLoad turns false, then lets the
                            // waterfall decide whether to try the next id.
                            rewardedView = null;
                            if (callback != null)
                                callback.onAdFailedToLoad();

                            if (reload) {
                                if (--reloadFailedCount > 0)
                                    Timer.schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadAd(callback);
                                                }
                                            });
                                        }
                                    }, 30, 30, 1);
                            }
                        }
                    });
        }

        public boolean isRewardedLoad() {
            return rewardedView != null;
        }

        final AdmobMediator getMediator() {
            return AdmobMediator.this;
        }

        public void showRewarded(final MediationCallback callback) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread at run time; ShowVideoReward's earlier check may be
                    // out of date by then.
                    if (rewardedView != null) {
                        getMediator().Log("(Rewarded)" + rewardedId + " show");

                        // Stored in the mediator field so the reward listener and the full-screen
                        // callbacks below resolve the same caller.
                        videoRewardCallback = callback;


                        rewardedView.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log("(Rewarded)" + rewardedId + " onReward");
                                if (videoRewardCallback != null) {
                                    videoRewardCallback.OnEvent(true, false);
                                    videoRewardCallback = null;
                                }


                            }
                        });
                    } else {
                        getMediator().Log("(Rewarded)" + rewardedId + " not ready");
                        callback.OnEvent(false, false);
                    }
                }
            });

        }

        public RewardedAd2(String rewardedId, boolean reload) {
            this.rewardedId = rewardedId;
            this.reload = reload;
            rewardedView = null;
        }
    }


    /**
     * Returns 0 until a banner load has computed bannerAdSize. After that it returns the height of
     * that cached adaptive size, in pixels, for this activity.
     */
    @Override
    public int GetBannerHeightInPixel() {
        if (bannerAdSize != null)
            return bannerAdSize.getHeightInPixels(activity);
        else return 0;
    }

    /**
     * Active id lists. They are static, so every instance shares them, and InitMediation replaces
     * them with the defaults or with the remote config value split on commas.
     */
    private static String[] ADMOB_ANCHORED_BANNER_IDS = new String[0];
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Fallback ids, used when a config key returns the sentinel value default.
     */
    private static final String[] DEFAULT_ANCHORED_ADMOB_BANNER_IDS =
            {
                    "YOUR_ANCHORED_BANNER_AD_UNIT_ID"
            };

    private static String[] ADMOB_INLINE_BANNER_IDS = new String[0];
    /**
     * Inline ids come only from this list, because InitMediation reads no config key for them.
     */
    private static final String[] DEFAULT_INLINE_ADMOB_BANNER_IDS =
            {
            };

    private static String[] ADMOB_FULLSCREEN_IDS = new String[0];
    private static final String[] DEFAULT_ADMOB_FULLSCREEN_IDS =
            {
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
            };


    private static String[] ADMOB_VIDEO_IDS = new String[0];
    private static final String[] DEFAULT_ADMOB_VIDEO_IDS =
            {
                    "YOUR_REWARDED_AD_UNIT_ID"
            };

    private static String[] ADMOB_INTERREWARD_IDS = new String[0];
    private static final String[] DEFAULT_ADMOB_INTERREWARD_IDS =
            {
            };

    /**
     * Set by InitMediation; the other methods assume it has already run.
     */
    Activity activity;
    FrameLayout rootView;
    AdCallbacks platform;
    ConsentInformation consentInformation;
    /**
     * Wanted banner visibility, shared by both banner kinds. ShowAnchoredBanner and
     * ShowInlineBanner set it, and the show runnables read it when they run.
     */
    boolean bannerVisible = false;
    /**
     * When false, InitAds never starts the anchored banner waterfall.
     */
    boolean hasBanner = false;
    /**
     * Orientation captured at init. It picks the portrait or landscape adaptive size, and later
     * rotations do not change it.
     */
    int currentOrientation;
    /**
     * Guards InitAds, which the consent-form callback and the immediate check in initGDPR may both
     * call. getAndSet lets only the first call through.
     */
    AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    AdSize bannerAdSize;
    AppOpenManager appOpenManager;

    /**
     * Pending rewarded-video caller. showRewarded sets it, and the first result sent clears it.
     */
    MediationCallback videoRewardCallback = null;
    /**
     * Pending rewarded-interstitial caller, with the same set-once and clear-on-report rule.
     */
    MediationCallback interRewardCallback = null;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Index of the current banner in the waterfall. The anchored and inline lists both use it, and
     * the Is and Show banner methods read the entry at this index.
     */
    int curAdmobBannerAdId = 0;
    AnchoredBannerAd[] admobAnchoredBannerAds;
    /**
     * Holder last made visible, so that switching to another id can hide the old one.
     */
    AnchoredBannerAd lastShowAnchoredBanner = null;

    InlineBannerAd[] admobInlineBannerAds;
    InlineBannerAd lastShowInlineBanner = null;

    /**
     * Null until the matching Init method runs. While null, the Is methods return false and the
     * Show methods answer the caller with false.
     */
    InterRewardedAd[] admobInterRewardedAds;
    InterstitialAd2[] admobInterstitialAds;
    RewardedAd2[] admobRewardedAds;


    // logging is disabled
    void Log(String message) {
    }


    /**
     * Incremented each time the last id of a format fails to load.
     */
    int failedToLoadAdmobInter = 0;
    int failedToLoadAdmobBanner = 0;
    int failedToLoadAdmobVideo = 0;
    int failedToLoadAdmobInterReward = 0;

    void checkFailedToLoadAds() {

    }

    /**
     * Stores the host objects, resets the id lists to the defaults and lets remote config replace
     * them, then builds the app-open manager and starts the consent flow. No ad loads here;
     * loading begins in InitAds once consent allows requests. Example: a config value of a,b for
     * ADMOB_FULLSCREEN_IDS gives two interstitial holders, tried in that order, and only b
     * retries.
     */
    @Override
    public void InitMediation(Activity activity, final AdCallbacks platform, FrameLayout rootView, boolean hasBanner, int currentOrientation) {
        this.activity = activity;
        this.platform = platform;
        this.rootView = rootView;
        this.hasBanner = hasBanner;
        this.currentOrientation = currentOrientation;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        ADMOB_ANCHORED_BANNER_IDS = DEFAULT_ANCHORED_ADMOB_BANNER_IDS;
        ADMOB_INLINE_BANNER_IDS = DEFAULT_INLINE_ADMOB_BANNER_IDS;
        ADMOB_FULLSCREEN_IDS = DEFAULT_ADMOB_FULLSCREEN_IDS;
        ADMOB_VIDEO_IDS = DEFAULT_ADMOB_VIDEO_IDS;
        ADMOB_INTERREWARD_IDS = DEFAULT_ADMOB_INTERREWARD_IDS;

        // The value default is the sentinel for no override. Any other value is split on commas
        // without trimming, so a space after a comma stays part of the next id, and trailing empty
        // pieces are dropped by split.
        String rs = platform.GetConfigString("ADMOB_BANNER_IDS", "default");
        if (!rs.equals("default")) {
            Log("New Banners Config" + rs);
            ADMOB_ANCHORED_BANNER_IDS = rs.split(",");
        }

        rs = platform.GetConfigString("ADMOB_FULLSCREEN_IDS", "default");
        if (!rs.equals("default")) {
            Log("New Inter Config" + rs);
            ADMOB_FULLSCREEN_IDS = rs.split(",");
        }
        rs = platform.GetConfigString("ADMOB_VIDEO_IDS", "default");
        if (!rs.equals("default")) {
            Log("New Video Config" + rs);
            ADMOB_VIDEO_IDS = rs.split(",");
        }

        rs = platform.GetConfigString("ADMOB_INTERREWARD_IDS", "default");
        if (!rs.equals("default")) {
            Log("New InterReward Config" + rs);
            ADMOB_INTERREWARD_IDS = rs.split(",");
        }


        // Created before consent, so IsOpenAdLoaded and ShowAppOpen have an object even before ads
        // start; InitAds later calls its InitAppOpen.
        appOpenManager = new AppOpenManager(this.activity);

        initGDPR();


    }

    // requests consent first; ads are initialized once they may be requested
    void initGDPR() {
        // GDPR
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The update is async. On success, the form is shown if it is required, and when the form
        // closes InitAds runs if ads may be requested. A failed update is only logged.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        if (formError != null) {
                                            // Log here is the android.util.Log class rather than
                                            // the silent instance method, so consent errors still
                                            // reach logcat.
                                            Log.w(TAG, String.format("%s: %s",
                                                    formError.getErrorCode(),
                                                    formError.getMessage()));
                                        }

                                        // Consent has been gathered.
                                        if (consentInformation.canRequestAds()) {
                                            InitAds();
                                        }

                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        // Handle the error.
                        Log.w(TAG, String.format("%s: %s",
                                formError.getErrorCode(),
                                formError.getMessage()));
                    }
                });

        // Runs right away, using the consent state stored from an earlier session, so a returning
        // user's ads start without waiting for the update. The AtomicBoolean in InitAds keeps the
        // later callback from starting them a second time.
        if (consentInformation.canRequestAds()) {
            InitAds();
        }
    }

    void InitAds() {
        // getAndSet returns the old value. The first call sees false and goes on; every later call
        // sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // MobileAds.initialize is called from a new background thread, and its completion is
        // posted back to the UI thread because the banner code creates views.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // bannerVisible is set to true before the first anchored
                                        // load, so the banner appears as soon as it loads. Only
                                        // the anchored banner, interstitial, rewarded-video and
                                        // app-open formats start here.
                                        if (hasBanner) {
                                            bannerVisible = true;
                                            InitAnchoredAdaptiveBanner();
                                        }
                                        InitInterstitial();
                                        InitVideoReward();
                                        appOpenManager.InitAppOpen();
                                    }
                                });
                            }
                        });
                    }
                }).start();
    }

    /**
     * Builds one holder per configured id, marks only the last as reloading, resets the index and
     * reads the integer config useCollapBanner, where 1 selects collapsible requests. Example with
     * ids a,b,c: a loads first, a failure moves to b and then to c, and c is reloaded 30 seconds
     * after each of its own failures.
     */
    void InitAnchoredAdaptiveBanner() {
        Log("InitBanner");

        // Needs at least one id, because the waterfall reads element 0 right away.
        admobAnchoredBannerAds = new AnchoredBannerAd[ADMOB_ANCHORED_BANNER_IDS.length];
        for (int i = 0; i < ADMOB_ANCHORED_BANNER_IDS.length; i++) {
            admobAnchoredBannerAds[i] = new AnchoredBannerAd(ADMOB_ANCHORED_BANNER_IDS[i], i == ADMOB_ANCHORED_BANNER_IDS.length - 1 ? true : false);
        }
        curAdmobBannerAdId = 0;

        if (platform.GetConfigIntValue("useCollapBanner", 0) == 1) {
            InitNextCollapBannerAd();
        } else {
            InitNextAnchoredAdaptiveBannerAd();
        }

    }

    /**
     * Loads the holder at curAdmobBannerAdId with a plain request. The callback captures that
     * holder as a final local, so the delayed retry removes and reloads exactly that holder.
     */
    void InitNextAnchoredAdaptiveBannerAd() {
        final AnchoredBannerAd curAdmobBannerAd = admobAnchoredBannerAds[curAdmobBannerAdId];

        if (curAdmobBannerAd != null)
            curAdmobBannerAd.loadAnchoredAdaptiveAd(new FailedLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    // This is the waterfall step. A failure on any id but the last moves on to the
                    // next id. A failure on the last id counts, and while it has shown no banner
                    // its reload flag loads that id again 30 s later.
                    if (curAdmobBannerAdId >= admobAnchoredBannerAds.length - 1) {
                        Log("No banner ad to load. Try to reload previous banner ad id");

                        failedToLoadAdmobBanner++;
                        if (curAdmobBannerAd.isReload && !curAdmobBannerAd.isLoad)
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    curAdmobBannerAd.removeFromRootLayout();
                                    InitNextAnchoredAdaptiveBannerAd();
                                }
                            }, 30000);
                    } else {
                        curAdmobBannerAd.removeFromRootLayout();

                        curAdmobBannerAdId++;
                        //start load next rank bannner ad
                        InitNextAnchoredAdaptiveBannerAd();
                    }
                }
            }, false);
    }

    /**
     * Collapsible twin of InitNextAnchoredAdaptiveBannerAd, with the same waterfall and the same
     * 30 second retry of the last id. Each request here carries the collapsible extra, and an
     * exhausted list also calls checkFailedToLoadAds.
     */
    void InitNextCollapBannerAd() {
        final AnchoredBannerAd curAdmobBannerAd = admobAnchoredBannerAds[curAdmobBannerAdId];
        if (curAdmobBannerAd != null)
            curAdmobBannerAd.loadAnchoredAdaptiveAd(new FailedLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    if (curAdmobBannerAdId >= admobAnchoredBannerAds.length - 1) {
                        Log("No banner ad to load. Try to reload previous banner ad id");

                        failedToLoadAdmobBanner++;
                        checkFailedToLoadAds();
                        if (curAdmobBannerAd.isReload && !curAdmobBannerAd.isLoad)
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    curAdmobBannerAd.removeFromRootLayout();
                                    InitNextCollapBannerAd();
                                }
                            }, 30000);
                    } else {
                        curAdmobBannerAd.removeFromRootLayout();

                        curAdmobBannerAdId++;

                        //start load next rank bannner ad
                        InitNextCollapBannerAd();
                    }
                }
            }, true);
    }

    /**
     * Inline counterpart of InitAnchoredAdaptiveBanner. It resets curAdmobBannerAdId, which is the
     * same index the anchored waterfall uses.
     */
    void InitInlineAdaptiveBanner() {
        Log("InitBanner");

        admobInlineBannerAds = new InlineBannerAd[ADMOB_INLINE_BANNER_IDS.length];
        for (int i = 0; i < ADMOB_INLINE_BANNER_IDS.length; i++) {
            admobInlineBannerAds[i] = new InlineBannerAd(ADMOB_INLINE_BANNER_IDS[i], i == ADMOB_INLINE_BANNER_IDS.length - 1 ? true : false);
        }
        curAdmobBannerAdId = 0;

        InitNextInlineAdaptiveBannerAd();

    }

    /**
     * Same waterfall as the anchored one, run over admobInlineBannerAds with inline-sized,
     * non-collapsible requests.
     */
    void InitNextInlineAdaptiveBannerAd() {
        final InlineBannerAd curAdmobBannerAd = admobInlineBannerAds[curAdmobBannerAdId];
        if (curAdmobBannerAd != null)
            curAdmobBannerAd.loadInlineAdaptiveAd(new FailedLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    if (curAdmobBannerAdId >= admobInlineBannerAds.length - 1) {
                        Log("No banner ad to load. Try to reload previous banner ad id");

                        failedToLoadAdmobBanner++;
                        checkFailedToLoadAds();
                        if (curAdmobBannerAd.isReload && !curAdmobBannerAd.isLoad)
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    curAdmobBannerAd.removeFromRootLayout();
                                    InitNextInlineAdaptiveBannerAd();
                                }
                            }, 30000);
                    } else {
                        curAdmobBannerAd.removeFromRootLayout();

                        curAdmobBannerAdId++;

                        //start load next rank bannner ad
                        InitNextInlineAdaptiveBannerAd();
                    }
                }
            });
    }

    /**
     * Builds one interstitial holder per id, sets reload only on the last one and starts the
     * waterfall at index 0.
     */
    void InitInterstitial() {
        Log("InitInterstitial");
        admobInterstitialAds = new InterstitialAd2[ADMOB_FULLSCREEN_IDS.length];
        for (int i = 0; i < ADMOB_FULLSCREEN_IDS.length; i++) {
            admobInterstitialAds[i] = new InterstitialAd2(ADMOB_FULLSCREEN_IDS[i], i == ADMOB_FULLSCREEN_IDS.length - 1 ? true : false);
        }
        curAdmobInterstitialAdId = 0;
        InitNextInterstitialAd();
    }

    /**
     * Only the load waterfall uses this index; ShowInterstitial scans every holder instead.
     */
    int curAdmobInterstitialAdId = 0;

    /**
     * Unlike the banner waterfall, an exhausted interstitial list schedules nothing here; the
     * retry comes from the last holder's own reload flag. An earlier id that fails leaves its
     * holder empty while the index moves forward, and because that holder never loaded, no dismiss
     * callback ever reloads it.
     */
    void InitNextInterstitialAd() {
        final InterstitialAd2 curAdmobInterstitialAd = admobInterstitialAds[curAdmobInterstitialAdId];
        if (curAdmobInterstitialAd != null)
            curAdmobInterstitialAd.loadAd(new FailedLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    //loadnext
                    if (curAdmobInterstitialAdId >= admobInterstitialAds.length - 1) {
                        Log("No inter ad to load. Try to reload previous inter ad id");
                        failedToLoadAdmobInter++;
                        checkFailedToLoadAds();
                    } else {
                        curAdmobInterstitialAdId++;
                        InitNextInterstitialAd();
                    }
                }
            });
    }

    /**
     * Same setup as InitInterstitial for rewarded video: one holder per id, reload on the last,
     * start at index 0.
     */
    void InitVideoReward() {
        Log("InitVideoReward");

        admobRewardedAds = new RewardedAd2[ADMOB_VIDEO_IDS.length];
        for (int i = 0; i < ADMOB_VIDEO_IDS.length; i++) {
            admobRewardedAds[i] = new RewardedAd2(ADMOB_VIDEO_IDS[i], i == ADMOB_VIDEO_IDS.length - 1 ? true : false);
        }
        curAdmobRewardedAdId = 0;

        InitNextRewardedAd();

    }

    int curAdmobRewardedAdId = 0;

    /**
     * Same waterfall rules as InitNextInterstitialAd, applied to the rewarded-video holders and
     * their own index.
     */
    void InitNextRewardedAd() {
        final RewardedAd2 curAdmobRewardedAd = admobRewardedAds[curAdmobRewardedAdId];

        if (curAdmobRewardedAd != null)
            curAdmobRewardedAd.loadAd(new FailedLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    //loadnext
                    if (curAdmobRewardedAdId >= admobRewardedAds.length - 1) {
                        Log("No reward ad to load. Try to reload previous reward ad id");
                        failedToLoadAdmobVideo++;
                        checkFailedToLoadAds();
                    } else {
                        curAdmobRewardedAdId++;
                        InitNextRewardedAd();
                    }
                }
            });
    }

    /**
     * Rewarded-interstitial setup, built like InitInterstitial. InitAds does not start this
     * format.
     */
    void InitInterReward() {
        Log("InitInterReward");

        admobInterRewardedAds = new InterRewardedAd[ADMOB_INTERREWARD_IDS.length];
        for (int i = 0; i < ADMOB_INTERREWARD_IDS.length; i++) {
            admobInterRewardedAds[i] = new InterRewardedAd(ADMOB_INTERREWARD_IDS[i], i == ADMOB_INTERREWARD_IDS.length - 1 ? true : false);
        }
        curAdmobInterRewardedAdId = 0;

        InitNextInterRewardedAd();

    }

    int curAdmobInterRewardedAdId = 0;

    /**
     * Same waterfall rules as InitNextInterstitialAd, applied to the rewarded-interstitial
     * holders.
     */
    void InitNextInterRewardedAd() {
        final InterRewardedAd curAdmobInterRewardedAd = admobInterRewardedAds[curAdmobInterRewardedAdId];

        if (curAdmobInterRewardedAd != null)
            curAdmobInterRewardedAd.loadAd(new FailedLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    //loadnext
                    if (curAdmobInterRewardedAdId >= admobInterRewardedAds.length - 1) {
                        Log("No interReward ad to load. Try to reload previous interReward ad id");
                        failedToLoadAdmobInterReward++;
                        checkFailedToLoadAds();
                    } else {
                        curAdmobInterRewardedAdId++;
                        InitNextInterRewardedAd();
                    }
                }
            });
    }

    /**
     * Chooses the portrait or landscape anchored adaptive size for the width from getAdWidth. The
     * choice follows the orientation passed to InitMediation, not the configuration at call time.
     */
    AdSize getAnchoredAdaptiveBannerAdSize() {
        int adWidth = getAdWidth();

        AdSize adSize;
        // Pick an ad size
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
        } else {
            adSize = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }

        return adSize;
    }

    /**
     * Inline version of the size choice, with the same width source and the same orientation rule.
     */
    AdSize getInlineAdaptiveBannerAdSize() {
        int adWidth = getAdWidth();

        AdSize adSize;
        // Pick an ad size
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            adSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(activity, adWidth);
        } else {
            adSize = AdSize.getLandscapeInlineAdaptiveBannerAdSize(activity, adWidth);
        }

        return adSize;
    }

    /**
     * Returns the window width in density-independent pixels, the unit the adaptive size methods
     * take. Example: 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392. On
     * API 30 and later, the current window bounds replace the display width, so a resized window
     * reports its own width.
     */
    int getAdWidth() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        float widthPixels = displayMetrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = activity.getWindowManager();
            windowMetrics = windowManager.getCurrentWindowMetrics();
            widthPixels = windowMetrics.getBounds().width();
        }

        return (int) (widthPixels / displayMetrics.density);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Checks only the holder at the current waterfall index. Earlier holders were removed from the
     * layout when they failed.
     */
    @Override
    public boolean IsAnchoredBannerLoaded() {
        if (admobAnchoredBannerAds == null)
            return false;

        AnchoredBannerAd curAdmobBannerAd = admobAnchoredBannerAds[curAdmobBannerAdId];

        if (curAdmobBannerAd != null) {
            return curAdmobBannerAd.isBannerLoad();
        }

        return false;
    }

    /**
     * Reads the shared index, so its answer depends on which banner waterfall last moved it.
     */
    @Override
    public boolean IsInlineBannerLoaded() {
        if (admobInlineBannerAds == null)
            return false;

        InlineBannerAd curAdmobBannerAd = admobInlineBannerAds[curAdmobBannerAdId];

        if (curAdmobBannerAd != null) {
            return curAdmobBannerAd.isBannerLoad();
        }

        return false;
    }

    /**
     * Reads the app-open manager's flag directly, so it needs InitMediation to have created
     * appOpenManager.
     */
    @Override
    public boolean IsOpenAdLoaded() {
        return appOpenManager.isOpenAdLoadFinish;
    }


    /**
     * Scans every holder rather than the waterfall index, because after each dismiss every holder
     * reloads on its own, and the index alone does not say which holder has an ad.
     */
    @Override
    public boolean IsVideoRewardReady() {

        if (admobRewardedAds == null)
            return false;

        for (int i = 0; i < admobRewardedAds.length; i++) {
            RewardedAd2 curAdmobRewardedAd = admobRewardedAds[i];
            if (curAdmobRewardedAd != null && curAdmobRewardedAd.isRewardedLoad()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean IsInterRewardReady() {

        if (admobInterRewardedAds == null)
            return false;

        for (int i = 0; i < admobInterRewardedAds.length; i++) {
            InterRewardedAd curAdmobInterRewardedAd = admobInterRewardedAds[i];
            if (curAdmobInterRewardedAd != null && curAdmobInterRewardedAd.isInterRewardedLoad()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean IsInterstitialReady() {
        if (admobInterstitialAds == null)
            return false;

        for (int i = 0; i < admobInterstitialAds.length; i++) {
            InterstitialAd2 curAdmobInterstitialAd = admobInterstitialAds[i];
            if (curAdmobInterstitialAd != null && curAdmobInterstitialAd.isInterstitialLoad()) {
                return true;
            }
        }

        return false;
    }


    /**
     * Stores the wanted visibility first, so a banner still loading picks it up in onAdLoaded. It
     * then hides the previously shown holder if the waterfall has moved to another id, and applies
     * the visibility to the current one.
     */
    @Override
    public void ShowAnchoredBanner(boolean show) {
        Log("ShowAnchoredBanner " + show);

        bannerVisible = show;

        if (admobAnchoredBannerAds == null)
            return;

        AnchoredBannerAd curAdmobBannerAd = admobAnchoredBannerAds[curAdmobBannerAdId];

        if (curAdmobBannerAd != null) {
            if (lastShowAnchoredBanner != null && lastShowAnchoredBanner != curAdmobBannerAd)
                lastShowAnchoredBanner.forceHideBanner();

            curAdmobBannerAd.showAnchoredBanner();

            lastShowAnchoredBanner = curAdmobBannerAd;
        }

    }

    /**
     * Inline version of ShowAnchoredBanner, with the same order of steps and the same shared
     * bannerVisible field.
     */
    @Override
    public void ShowInlineBanner(boolean show) {
        Log("ShowInlineBanner " + show);

        bannerVisible = show;

        if (admobInlineBannerAds == null)
            return;

        InlineBannerAd curAdmobBannerAd = admobInlineBannerAds[curAdmobBannerAdId];

        if (curAdmobBannerAd != null) {
            if (lastShowInlineBanner != null && lastShowInlineBanner != curAdmobBannerAd)
                lastShowInlineBanner.forceHideBanner();

            curAdmobBannerAd.showInlineBanner();

            lastShowInlineBanner = curAdmobBannerAd;
        }

    }

    /**
     * Passes the caller straight to the app-open manager.
     */
    @Override
    public void ShowAppOpen(MediationCallback callback) {
        appOpenManager.ShowAppOpen(callback);
    }

    /**
     * Sets the game's resume flag even when nothing is shown, then shows the first loaded holder
     * in list order.
     */
    @Override
    public void ShowInterstitial(MediationCallback callback) {
        BauCuaGame.isResumeFromAds = true;

        if (admobInterstitialAds == null) {
            callback.OnEvent(false, false);
            return;
        }

        for (int i = 0; i < admobInterstitialAds.length; i++) {
            InterstitialAd2 curAdmobInterstitialAd = admobInterstitialAds[i];
            if (curAdmobInterstitialAd != null && curAdmobInterstitialAd.isInterstitialLoad()) {
                admobInterstitialAds[i].showInterstitial();
                callback.OnEvent(true, false); // reported as shown before the ad actually appears
                return;
            }
        }

        callback.OnEvent(false, false);
    }

    /**
     * Scans in list order. The result reaches the caller later through showRewarded, or at once as
     * false when no holder has an ad.
     */
    @Override
    public void ShowVideoReward(MediationCallback callback) {
        BauCuaGame.isResumeFromAds = true;
        if (admobRewardedAds == null) {
            callback.OnEvent(false, false);
            return;
        }

        for (int i = 0; i < admobRewardedAds.length; i++) {
            RewardedAd2 curAdmobRewardedAd = admobRewardedAds[i];
            if (curAdmobRewardedAd != null && curAdmobRewardedAd.isRewardedLoad()) {
                admobRewardedAds[i].showRewarded(callback);
                return;
            }
        }

        callback.OnEvent(false, false);
    }

    /**
     * Same selection as ShowVideoReward, applied to the rewarded-interstitial holders and their
     * shared pending callback.
     */
    @Override
    public void ShowInterReward(MediationCallback callback) {
        BauCuaGame.isResumeFromAds = true;
        if (admobInterRewardedAds == null) {
            callback.OnEvent(false, false);
            return;
        }

        for (int i = 0; i < admobInterRewardedAds.length; i++) {
            InterRewardedAd curAdmobInterRewardedAd = admobInterRewardedAds[i];
            if (curAdmobInterRewardedAd != null && curAdmobInterRewardedAd.isInterRewardedLoad()) {
                admobInterRewardedAds[i].showInterRewarded(callback);
                return;
            }
        }

        callback.OnEvent(false, false);
    }
}
