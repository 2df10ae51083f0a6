/*
 * Position listener that stores the new view position in the animator and clears its OooOooo and
 * OooOooO flags before calling its OooO00o(), so that call sees the updated state.
 */
package com.alexvasilkov.gestures.animation;

public final class OooO00o implements ViewPositionHolder.OnViewPositionChangeListener {
    public final ViewPositionAnimator OooO00o;

    public OooO00o(ViewPositionAnimator animator) {
        this.OooO00o = animator;
    }

    @Override
    public final void OooO00o(ViewPosition position) {
        ViewPositionAnimator animator = this.OooO00o;
        animator.OooOo0 = position;
        animator.OooOooo = false;
        animator.OooOooO = false;
        animator.OooO00o();
    }
}
