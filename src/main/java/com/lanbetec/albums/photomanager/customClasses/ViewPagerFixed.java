/*
 * A ViewPager that handles touches only for an attached adapter with more than one page and for a
 * single pointer, and treats any Throwable raised during handling as not handled.
 */
package com.lanbetec.albums.photomanager.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }
    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Only single-pointer touches are handled, and only when there is more than one page
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Because of short-circuit evaluation, super sees the event only after every check
            // passes; a null event or a null adapter returns false before any call on it.
            return ev != null && getAdapter() != null && getAdapter().getCount() > 1 && ev.getPointerCount() <= 1 && super.onInterceptTouchEvent(ev);
        } catch (Throwable ignore) {
        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // A false result here means the pager does not consume the gesture, so the touch is
            // left to the views underneath.
            return ev != null && getAdapter() != null && getAdapter().getCount() > 1 && ev.getPointerCount() <= 1 && super.onTouchEvent(ev);
        } catch (Throwable ignore) {
        }
        return false;
    }
}
