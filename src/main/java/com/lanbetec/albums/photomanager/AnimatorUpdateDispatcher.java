/*
 * A single ValueAnimator update listener serves several Material components, and caseId picks
 * which static helper each animation frame goes to. The helper receives target, value and the
 * running animator. The constructor arguments must match the types the chosen case casts them to,
 * or every frame throws ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 is AppBarLayout with MaterialShapeDrawable, 1 is DeterminateDrawable with its spec, 2 is
     * ExpandCollapseAnimationHelper with a Rect; any other value treats target as a
     * ViewPropertyAnimatorUpdateListener.
     */
    public final int caseId;
    public final Object target;
    public final Object value;

    public AnimatorUpdateDispatcher(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseId) {
            case 0:
                AppBarLayout.OooO00o((AppBarLayout) this.target, (MaterialShapeDrawable) this.value, valueAnimator);
                return;
            case 1:
                DeterminateDrawable.OooO00o((DeterminateDrawable) this.target, (BaseProgressIndicatorSpec) this.value, valueAnimator);
                return;
            case 2:
                ExpandCollapseAnimationHelper.OooO00o((ExpandCollapseAnimationHelper) this.target, (Rect) this.value, valueAnimator);
                return;
            // This branch ignores value and the animator, and calls OooO00o on target with no
            // arguments.
            default:
                ((ViewPropertyAnimatorUpdateListener) this.target).OooO00o();
                return;
        }
    }
}
