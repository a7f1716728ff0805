// Stand-in for Google Mobile Ads' InterstitialAd: an ad service is not rebuilt here (see README).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: isLoaded() is always false, so show() is never reached.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
