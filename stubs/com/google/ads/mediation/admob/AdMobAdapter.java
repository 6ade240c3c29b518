// Stands in for the AdMob adapter class that keys an AdRequest's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
