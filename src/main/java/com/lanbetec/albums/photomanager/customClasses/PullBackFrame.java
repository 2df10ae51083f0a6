/*
 * Wraps a child in a frame that a ViewDragHelper moves when the user drags it, with touch
 * interception and handling gated by pullEnabled. computeScroll keeps the helper's settle
 * animation running frame by frame once a release sends the child back to its rest position.
 * ViewDragCallback sets the movement rules, and on release it either settles the child at the
 * origin or notifies the Callback. pullUp switches both the clamping and the release rule to allow
 * upward drags.
 */
package com.lanbetec.albums.photomanager.customClasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Lets its child be dragged vertically only. Releasing past a threshold calls callback.onPullBack;
 * otherwise dragHelper.settleCapturedViewAt(0, 0) is called.
 */
public class PullBackFrame extends FrameLayout {
    public final ViewDragHelper dragHelper;
    /**
     * Checked first in both touch methods; while it is false, no drag can start.
     */
    public boolean pullEnabled = true;
    /**
     * Measured in pixels per second from ViewConfiguration. It is compared against yvel, and in
     * pullUp mode against the child's top offset.
     */
    public final int minFlingVelocity;
    /**
     * Selects between the two release rules in onViewReleased and decides whether the child may
     * move above its resting top.
     */
    public boolean pullUp = false;
    public PullBackFrame(@NonNull Context context) {
        this(context, null);
    }

    public PullBackFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 0.2 scales the system touch slop by 1/0.2, so a drag must travel five
        // times the usual slop before the child is captured.
        this.dragHelper = ViewDragHelper.create(this, 0.2f, new ViewDragCallback());
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public Callback callback;

    public void setCallback(Callback iCallback) {
        this.callback = iCallback;
    }

    @Override
    public void computeScroll() {
        // Keeps requesting animation frames as long as dragHelper.continueSettling(true) returns true.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullEnabled) return false;
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With pulling turned off, the frame still reports the event as handled but moves nothing.
        if (!pullEnabled) return true;
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returning true keeps this frame receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public void setPullEnable(boolean pullEnable) {
        this.pullEnabled = pullEnable;
    }

    public void setPullUp(boolean pullUp) {
        this.pullUp = pullUp;
    }

    public class ViewDragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Any child touched by any pointer may be captured.
            return true;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // In pullUp mode the top is not clamped, so the child can move above its resting
            // position as well as below it.
            if (pullUp) return top;
            // Otherwise the top is floored at 0: a drag to top -40 is held at 0, so the child only
            // moves down.
            return Math.max(0, top);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets the helper take over vertical drags that start on
            // clickable children.
            return getHeight();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Example for a frame 1000 pixels high: a release with yvel above minFlingVelocity
            // needs top > 100 to fire the callback, and a slower one needs top > 142 (integer
            // 1000/7).
            if (!pullUp) {
                // A fast downward fling needs less distance to trigger the pull back
                if (releasedChild.getTop() <= (yvel > minFlingVelocity ? getHeight() / 10 : getHeight() / 7)) {
                    // This only starts the settle; invalidate leads to computeScroll, which drives
                    // the animation to its end.
                    dragHelper.settleCapturedViewAt(0, 0);
                    invalidate();
                } else {
                    // With no callback set, the child stays where it was released.
                    if (callback != null) {
                        callback.onPullBack();
                    }
                }
            } else {
                // In pullUp mode, with minFlingVelocity of 150, a top from -150 to 150 settles
                // back, while -200 or 200 fires the callback.
                if (releasedChild.getTop() <= minFlingVelocity && releasedChild.getTop() >= -minFlingVelocity) {
                    dragHelper.settleCapturedViewAt(0, 0);
                    invalidate();
                } else {
                    if (callback != null) {
                        callback.onPullBack();
                    }
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, final int left, final int top, final int dx, final int dy) {
            if (callback != null) {
                getHeight();
            }
        }
    }

    /**
     * Called once a release passes the threshold; in that case the frame does not move the child
     * back itself.
     */
    public interface Callback {
        void onPullBack();
    }
}
