/*
 * Lets an Android animator interpolate values by handing every evaluate call, with the fraction
 * and both end values, to MaterialMainContainerBackHelper.OooO00o; it keeps no state of its own.
 */
package com.lanbetec.albums.photomanager;

import android.animation.TypeEvaluator;

import com.google.android.material.motion.MaterialMainContainerBackHelper;

public final class MainContainerBackEvaluator
implements TypeEvaluator {
    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        return MaterialMainContainerBackHelper.OooO00o(f, startValue, endValue);
    }
}
