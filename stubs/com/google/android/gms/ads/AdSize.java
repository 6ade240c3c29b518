// Stands in for the Google Mobile Ads SDK's AdSize (adaptive banner sizes, in dp).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    // an anchored banner takes about a sixth of the screen's height, between 50 and 90 dp
    private static AdSize anchored(Context context, int width, boolean portrait) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float heightDp = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        if (!portrait) heightDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return new AdSize(Math.max(50, Math.min(90, Math.round(heightDp * 0.15f))));
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, true);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, false);
    }

    /**
     * Inline sizes here reuse the anchored 50 to 90 dp height and ignore the width, while the
     * SDK's inline adaptive sizes depend on the width and may be taller.
     */
    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, true);
    }

    public static AdSize getLandscapeInlineAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, false);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
