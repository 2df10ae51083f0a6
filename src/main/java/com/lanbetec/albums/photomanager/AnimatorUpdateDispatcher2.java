/*
 * Passes each frame of a ValueAnimator to one of four animated objects, chosen by the integer mode
 * fixed at construction; target holds that object. Modes 0 and 1, and any value above 2, hand the
 * target and the animator to a static helper. Mode 2 drives a LottieDrawable directly.
 */
package com.lanbetec.albums.photomanager;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class AnimatorUpdateDispatcher2 implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch: 0 is DeterminateDrawable, 1 is DrawerLayout, 2 is LottieDrawable, and
     * any other value is ClippableRoundedCornerLayout; a target of the wrong type throws
     * ClassCastException on the first update.
     */
    public final int mode;
    public final Object target;

    public AnimatorUpdateDispatcher2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.mode;
        if (i == 0) {
            DeterminateDrawable.OooO0O0((DeterminateDrawable) this.target, valueAnimator);
        } else if (i == 1) {
            DrawerLayoutUtils.OooO00o((DrawerLayout) this.target, valueAnimator);
        } else if (i == 2) {
            LottieDrawable lottieDrawable = (LottieDrawable) this.target;
            AsyncUpdates asyncUpdates = lottieDrawable.Oooooo;
            // A null setting counts as AUTOMATIC, so only an explicit ENABLED takes the
            // invalidate-only path and returns early.
            if (asyncUpdates == null) {
                asyncUpdates = AsyncUpdates.AUTOMATIC;
            }
            if (asyncUpdates == AsyncUpdates.ENABLED) {
                lottieDrawable.invalidateSelf();
                return;
            }
            // Otherwise the composition layer, when present, is given the value of
            // OooOo00.OooO0OO(); with no layer the frame does nothing.
            CompositionLayer compositionLayer = lottieDrawable.Oooo0OO;
            if (compositionLayer != null) {
                compositionLayer.OooOOoo(lottieDrawable.OooOo00.OooO0OO());
            }
        } else {
            MaterialMainContainerBackHelper.OooO0O0((ClippableRoundedCornerLayout) this.target, valueAnimator);
        }
    }
}
