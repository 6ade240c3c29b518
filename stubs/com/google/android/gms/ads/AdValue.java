// Stands in for the Google Mobile Ads SDK's AdValue (the revenue of a paid event).
package com.google.android.gms.ads;

public final class AdValue {
}
