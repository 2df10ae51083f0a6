/*
 * Calls LottieCompositionFactory.OooO0o with a LottieAnimationView's context and a raw resource id
 * when invoked. A cache key is passed only when the view's OooOoo0 flag is set.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieViewCompositionCallable implements Callable {
    public final LottieAnimationView view;
    public final int rawRes;

    public LottieViewCompositionCallable(LottieAnimationView lottieAnimationView, int rawRes) {
        this.view = lottieAnimationView;
        this.rawRes = rawRes;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.view;
        boolean useCache = lottieAnimationView.OooOoo0;
        int rawRes = this.rawRes;
        // The flag is read at call time, not at construction. When it is set, the key comes from
        // LottieCompositionFactory.OooOO0O for this context and resource; otherwise null is passed
        // as the key.
        if (useCache) {
            Context context = lottieAnimationView.getContext();
            return LottieCompositionFactory.OooO0o(context, rawRes, LottieCompositionFactory.OooOO0O(context, rawRes));
        }
        return LottieCompositionFactory.OooO0o(lottieAnimationView.getContext(), rawRes, null);
    }
}
