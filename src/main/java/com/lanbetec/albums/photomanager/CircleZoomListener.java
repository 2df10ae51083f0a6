/*
 * Listener for a ViewPositionAnimator. For type 0 it turns the animator position into a bounded
 * value stored on a CircleGestureImageView; every other type does nothing.
 */
package com.lanbetec.albums.photomanager;

import android.graphics.Matrix;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView;
import com.alexvasilkov.gestures.utils.MathUtils;

public final class CircleZoomListener implements ViewPositionAnimator.PositionUpdateListener {
    public final int type;
    public final Object target;

    public CircleZoomListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void OooO00o(float position, boolean isLeaving) {
        switch (this.type) {
            case 0:
                CircleGestureImageView circleGestureImageView = (CircleGestureImageView) this.target;
                Matrix matrix = CircleGestureImageView.OooOoo;
                // Divides the position by the animator's OooOo and hands the quotient to
                // MathUtils.OooO0o0 with bounds 0.0 and 1.0. For example, position 0.25 over OooOo
                // 0.5 passes 0.5. Float division by an OooOo of zero yields infinity or NaN rather
                // than throwing.
                circleGestureImageView.OooOoo0 = MathUtils.OooO0o0(position / circleGestureImageView.getPositionAnimator().OooOo, 0.0f, 1.0f);
                return;
            default:
                return;
        }
    }
}
