// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): a device that never gets an ad filled.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Answers a load as the SDK does when no ad is filled: a LoadAdError with code 3, posted to the
     * main looper.
     */
    public void failToLoad(AdLoadCallback<?> callback, AdListener listener) {
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdFailedToLoad(error);
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public static class Builder {
        /** Extras go to a mediation network; with no network here they are not kept. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
