/*
 * Accessibility listener that forwards each touch-exploration change, with the view it controls,
 * to a Material scroll-hiding behavior. caseIndex 0 expects a HideBottomViewOnScrollBehavior and
 * any other value expects a HideViewOnScrollBehavior. The cast happens on each callback, so
 * pairing the wrong index with a behavior type throws ClassCastException only when the
 * accessibility state changes.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationBehaviorListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int caseIndex;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    public TouchExplorationBehaviorListener(CoordinatorLayout.Behavior behavior, View view, int i) {
        this.caseIndex = i;
        this.behavior = behavior;
        this.view = view;
    }

    public final void onTouchExplorationStateChanged(boolean z) {
        int i = this.caseIndex;
        CoordinatorLayout.Behavior behavior = this.behavior;
        View view = this.view;
        switch (i) {
            case 0:
                HideBottomViewOnScrollBehavior.OooO00o((HideBottomViewOnScrollBehavior) behavior, view, z);
                return;
            default:
                HideViewOnScrollBehavior.OooO00o((HideViewOnScrollBehavior) behavior, view, z);
                return;
        }
    }
}
