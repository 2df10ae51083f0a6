// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): a device that never gets an ad filled.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
