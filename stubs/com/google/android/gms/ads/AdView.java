// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): a device that never gets an ad filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner's view; a load ends with onAdFailedToLoad (no fill), posted to the main looper. */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.failToLoad(null, listener);
    }

    public void destroy() {
        listener = null;
    }
}
