/*
 * Forwards the platform ValueAnimator duration-scale callback: each new scale is written into the
 * OooO0oO field of the AnimationHandler that encloses the wrapped listener, replacing the previous
 * value.
 */
package com.lanbetec.albums.photomanager;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.DurationScaleChangeListener33 listener;

    public DurationScaleListener(AnimationHandler.DurationScaleChangeListener33 durationScaleChangeListener33) {
        this.listener = durationScaleChangeListener33;
    }

    @Override
    public final void onChanged(float f) {
        this.listener.this$0.OooO0oO = f;
    }
}
