/*
 * Keeps a layer's flag in step with one of its animations. Each value change rechecks whether the
 * animation sits at exactly 1, and if the flag changes, stores it and invalidates the layer's
 * drawable.
 */
package com.lanbetec.albums.photomanager;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerProgressListener implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    public LayerProgressListener(BaseLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onValueChanged() {
        OooO00o();
    }

    public final void OooO00o() {
        BaseLayer layer = this.layer;
        // The layer counts as shown only once its animation value has reached 1.
        boolean complete = true;
        // The comparison is exact, so a value of 0.999f leaves the flag false.
        if (layer.OooOOo.OooOO0O() != 1.0f) {
            complete = false;
        }
        // Only a change of the flag triggers invalidation, so a repeated value causes no redraw.
        if (complete != layer.OooOo) {
            layer.OooOo = complete;
            layer.OooOOOO.invalidateSelf();
        }
    }
}
