/*
 * Calls LottieCompositionFactory.OooO0o with a raw resource id and cache key. It prefers a context
 * held through a WeakReference and falls back to a strongly held context when that reference no
 * longer yields one.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class WeakContextCompositionCallable implements Callable {
    public final Context fallbackContext;
    public final WeakReference contextReference;
    public final int rawRes;
    public final String cacheKey;

    public WeakContextCompositionCallable(WeakReference weakReference, Context context, int rawRes, String cacheKey) {
        this.contextReference = weakReference;
        this.fallbackContext = context;
        this.rawRes = rawRes;
        this.cacheKey = cacheKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        HashMap map = LottieCompositionFactory.OooO00o;
        // get() returns null once the referenced context has been garbage-collected; the fallback
        // context is then passed to OooO0o instead.
        Context context = (Context) this.contextReference.get();
        return LottieCompositionFactory.OooO0o(context == null ? this.fallbackContext : context, this.rawRes, this.cacheKey);
    }
}
