package com.lanbetec.albums.photomanager;

import android.app.Activity;

import com.lanbetec.albums.photomanager.ads.AppOpenAdManager;
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager$showAdIfAvailable$fullScreenContentCallback$1;

/**
 * A deferred call picked by caseId; target, value and extra must hold the types that case casts
 * them to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int caseId;
    public final Object extra;
    public final Object target;
    public final Object value;

    /**
     * Argument order is case id, target, value, extra. Every case that takes three objects
     * receives them as target, value, extra, in that order.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.caseId = i;
        this.target = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.extra;
        Object obj2 = this.value;
        Object obj3 = this.target;
        switch (this.caseId) {
            case 0:
                // target is the AppOpenAdManager, value the full-screen callback and extra the
                // Activity the ad is shown over.
                AppOpenAdManager.showLoadedAd((AppOpenAdManager) obj3,
                        (AppOpenAdManager$showAdIfAvailable$fullScreenContentCallback$1) obj2, (Activity) obj);
                return;
        }
    }
}
