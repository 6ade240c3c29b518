// Stands in for the Google Mobile Ads SDK's AdView (a banner).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    // no paid events come without an ad network
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    // the banner takes its size once loaded; the listener hears of it later, on the main thread
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        new Handler(Looper.getMainLooper()).post(() -> {
            setMinimumHeight(adSize.getHeightInPixels(getContext()));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
