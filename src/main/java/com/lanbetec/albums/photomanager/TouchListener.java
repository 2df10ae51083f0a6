/*
 * Touch listener whose type picks the behaviour. Type 0 lets a focused view hold its touch stream
 * against the parent. Both branches return false, so the view's own touch handling still runs.
 */
package com.lanbetec.albums.photomanager;

import android.view.MotionEvent;
import android.view.View;

import com.lanbetec.albums.photomanager.activity.FeedbackActivity;
import com.lanbetec.albums.photomanager.pinhideView.PinLockAdapter;

public final class TouchListener implements View.OnTouchListener {
    public final int type;

    public TouchListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                int feedbackValue = FeedbackActivity.ZERO_VALUE;
                // Keep the parent from stealing the touch while the focused view scrolls; release it on ACTION_UP.
                if (view.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with 255 drops the pointer-index bits, like getActionMasked(). A
                    // result of 1 is ACTION_UP, which ends the hold on the parent.
                    if ((motionEvent.getAction() & 255) == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            default:
                int holderValue = PinLockAdapter.DeleteViewHolder.viewType;
                return false;
        }
    }
}
