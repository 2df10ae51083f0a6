/*
 * Lottie animation listener that reacts when a keyframe value changes. Types 0 to 2 set a flag
 * field on a TransformKeyframeAnimation target. Any other type treats the target as a BaseLayer,
 * recomputes a boolean from whether a value equals 1.0f, and invalidates the drawable only when
 * that boolean changes.
 */
package com.lanbetec.albums.photomanager;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class KeyframeAnimationListener implements BaseKeyframeAnimation.AnimationListener {
    public final int type;
    public final Object target;

    public KeyframeAnimationListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener
    public final void onValueChanged() {
        switch (this.type) {
            case 0:
                ((TransformKeyframeAnimation) this.target).OooOO0O = true;
                return;
            case 1:
                ((TransformKeyframeAnimation) this.target).OooOO0O = true;
                return;
            case 2:
                ((TransformKeyframeAnimation) this.target).OooOO0O = true;
                return;
            default:
                BaseLayer baseLayer = (BaseLayer) this.target;
                // The float comparison is exact, so only 1.0f gives true; 0.999f gives false.
                boolean z = baseLayer.OooOOo.OooOOO0() == 1.0f;
                // Checking against the stored value first means repeated changes with the same
                // outcome cause no extra invalidateSelf.
                if (z != baseLayer.OooOo) {
                    baseLayer.OooOo = z;
                    baseLayer.OooOOOO.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
