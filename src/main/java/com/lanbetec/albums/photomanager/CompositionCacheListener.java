/*
 * Clears a pending Lottie entry once its load finishes. On success or failure, the entry keyed by
 * cacheKey is removed from the LottieCompositionFactory.OooO00o map and the shared completed flag
 * is set. When that removal leaves the map empty, LottieCompositionFactory.OooOO0(true) is called.
 */
package com.lanbetec.albums.photomanager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompositionCacheListener implements LottieListener {
    public final int mode;
    public final String cacheKey;
    public final AtomicBoolean completed;

    public CompositionCacheListener(String cacheKey, AtomicBoolean atomicBoolean, int mode) {
        this.mode = mode;
        this.cacheKey = cacheKey;
        this.completed = atomicBoolean;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        // Mode 0 casts the result to LottieComposition and any other mode casts it to Throwable;
        // both branches then run the same cleanup.
        switch (this.mode) {
            case 0:
                LottieComposition lottieComposition = (LottieComposition) obj;
                LottieCompositionFactory.OooO00o.remove(this.cacheKey);
                this.completed.set(true);
                // The size is checked after this entry's removal, so only a listener whose removal
                // empties the map makes the OooOO0(true) call.
                if (LottieCompositionFactory.OooO00o.size() == 0) {
                    LottieCompositionFactory.OooOO0(true);
                }
                return;
            default:
                Throwable throwable = (Throwable) obj;
                LottieCompositionFactory.OooO00o.remove(this.cacheKey);
                this.completed.set(true);
                if (LottieCompositionFactory.OooO00o.size() == 0) {
                    LottieCompositionFactory.OooOO0(true);
                }
                return;
        }
    }
}
