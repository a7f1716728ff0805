// Stand-in for Google Mobile Ads' AdRequest: an ad service is not rebuilt here (see README).
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, since no ad is ever loaded.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
