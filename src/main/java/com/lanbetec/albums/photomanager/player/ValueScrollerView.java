/*
 * A horizontal value picker that draws a tick ruler centred on zero inside a horizontal scroll
 * view, with a fixed centre indicator and two edge shadows on top. Scroll position maps linearly
 * to a value from -value to value. performScrollChange turns scrollX into currentValue and
 * notifies the listener; setCurrentValue goes the other way through getScrollPositionAgainstValue.
 * Both directions rely on scrollXForStartingValue, which onMeasure computes along with the ruler
 * width. After a touch is released, the scroller polls every 100 ms and reports that scrolling
 * stopped once scrollX stays the same between two polls.
 */
package com.lanbetec.albums.photomanager.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanbetec.albums.photomanager.R;

public class ValueScrollerView extends FrameLayout {
    private Scroller scrollView;
    private ValueView valueView;
    private View currentValueIndicatorView;
    private View leftShadowView;
    private View rightShadowView;
    public int lineTopBottomPadding;
    public int pixelsPerOneValue = convertDpToPixel(12f);
    /**
     * Largest magnitude the picker can reach; the range runs symmetrically from -value to value.
     */
    public float value = 20f;
    public float currentValue = 0;
    public float scrollXForStartingValue;
    /**
     * These sizes are negative, and MeasureSpec sizes never are, so the first onMeasure always
     * recomputes the layout.
     */
    private int viewHeight = -1023;
    private int viewWidth = -1103;
    public ValueListener valueListener;
    private boolean pendingScroll;

    public ValueScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ValueScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public ValueScrollerView(Context context) {
        super(context);
        initialize(context);
    }

    // Initialization
    private void initialize(Context context) {
        // Initialize views
        scrollView = new Scroller(context);
        valueView = new ValueView(context);
        currentValueIndicatorView = new View(context);
        leftShadowView = new View(context);
        rightShadowView = new View(context);
        // Set initial colors
        scrollView.setBackgroundColor(ContextCompat.getColor(context, R.color.pm_color_primary_theme));
        valueView.setBackgroundColor(ContextCompat.getColor(context, R.color.pm_color_primary_theme));

        // Set layout
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.addView(valueView);
        scrollView.addView(linearLayout);
        addView(scrollView);
        addView(currentValueIndicatorView);
        addView(leftShadowView);
        addView(rightShadowView);
        rightShadowView.setRotation(180);

        // Initial property settings
        if (getBackground() == null)
            setBackgroundColor(0xFF000000);
        setCurrentValueIndicatorColor(0xFFffff00);

    }

    // Getters & setters
    public HorizontalScrollView getScroller() {
        return scrollView;
    }

    public View getValueDividerLineView() {
        return valueView;
    }

    public float getValue() {
        return value;
    }

    public int getPixelsPerOneValue() {
        return pixelsPerOneValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    /**
     * Worked example with viewWidth 1000, value 20 and pixelsPerOneValue 30: the start offset is
     * 600, so value 5 maps to 750, -20 maps to 0 and 20 maps to 1200, the scroller's maximum.
     */
    public int getScrollPositionAgainstValue(float value) {
        return Math.round(scrollXForStartingValue + (pixelsPerOneValue * value));
    }

    public int convertDpToPixel(float value) {
        // densityDpi / 160 is the dp-to-px scale, and the result is truncated; 12 dp at 480 dpi
        // gives 36 px.
        return (int) ((value) * (getResources().getDisplayMetrics().densityDpi / 160f));
    }

    public void setPixelsPerOneValue(int pixelsPerOneValue) {
        this.pixelsPerOneValue = pixelsPerOneValue;
    }

    public void setValueDividerLineColor(int color) {
        valueView.setColor(color);
    }

    public void setCurrentValueIndicatorColor(int color) {
        currentValueIndicatorView.setBackgroundColor(color);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setCurrentValue(float currentValue) {
        // Until the ruler has its measured width, scrollTo would be clamped to the old, smaller
        // scroll range.
        if (!isContentLaidOut()) {
            // The scroll range is not laid out yet, so the value is applied in onLayout.
            this.currentValue = currentValue;
            pendingScroll = true;
            return;
        }
        // This suppresses the onScrollChanged path so that performScrollChange below notifies
        // exactly once, even when scrollTo does not move. currentValue is then re-derived from the
        // clamped, rounded scroll position instead of being stored directly.
        scrollView.onScrollChangeEnabled = false;
        scrollView.scrollTo(getScrollPositionAgainstValue(currentValue), 0);
        scrollView.performScrollChange();
        scrollView.onScrollChangeEnabled = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Work runs only on a size change, so later changes to value or pixelsPerOneValue take
        // effect only after the size changes.
        if (w != viewWidth || h != viewHeight) {
            viewWidth = w;
            viewHeight = h;
            // The ruler is the view width plus value * pixelsPerOneValue on each side, so the zero
            // tick at its centre can line up with the view centre at either extreme.
            int scrollViewWidth = viewWidth + (int) Math.ceil((double) ((value * pixelsPerOneValue) * 2));
            // Ticks span from this padding to the height minus it. The indicator runs from the top
            // down to the same lower bound.
            lineTopBottomPadding = Math.round(viewHeight * 0.40f);
            // This is the scroll that puts the ruler centre under the view centre. It is half of
            // the maximum scroll.
            scrollXForStartingValue = scrollViewWidth / 2f - viewWidth / 2f;
            int indicatorWidth = convertDpToPixel(2f);
            currentValueIndicatorView.getLayoutParams().width = indicatorWidth;
            currentValueIndicatorView.getLayoutParams().height = viewHeight - lineTopBottomPadding;
            currentValueIndicatorView.setX(viewWidth / 2f - indicatorWidth / 2f);
            currentValueIndicatorView.setY(0);
            currentValueIndicatorView.requestLayout();
            valueView.getLayoutParams().width = scrollViewWidth;
            valueView.requestLayout();
            valueView.invalidate();
            // For example, a width of 1000 px gives 224 px shadows. The right shadow was rotated
            // 180° in initialize to mirror the left one.
            int shadowWidth = (int) (viewWidth / 4.46423f);
            leftShadowView.getLayoutParams().width = shadowWidth;
            leftShadowView.setX(0);
            leftShadowView.requestLayout();
            rightShadowView.getLayoutParams().width = shadowWidth;
            rightShadowView.setX(viewWidth - shadowWidth);
            rightShadowView.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This replays a value that setCurrentValue deferred, once onMeasure's width has actually
        // been applied.
        if (pendingScroll && isContentLaidOut()) {
            pendingScroll = false;
            setCurrentValue(currentValue);
        }
    }

    private boolean isContentLaidOut() {
        // Before onMeasure assigns a pixel width, the LinearLayout's default params hold
        // WRAP_CONTENT, which never equals a real width.
        return valueView.getWidth() == valueView.getLayoutParams().width;
    }

    public interface ValueListener {
        void onValueChanged(float value, float scrollX);
        void onValueScrollingStopped(float value, float scrollX);
    }

    public class ValueView extends View {
        Paint paint;

        public ValueView(Context context) {
            super(context);
            paint = new Paint();
            paint.setStrokeWidth(convertDpToPixel(1f));
            paint.setColor(Color.WHITE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Ticks are drawn in pairs moving outward from the centre. The ruler is symmetric, so
            // both sides leave the view on the same iteration.
            float startingPosition = getWidth() / 2f;
            for (int i = 0; ; i++) {
                float p1 = startingPosition + (i * (float) pixelsPerOneValue);
                float p2 = startingPosition - (i * (float) pixelsPerOneValue);
                if (p1 > getWidth() || p2 < 0)
                    break;
                float startY = lineTopBottomPadding;
                float endY = getHeight() - lineTopBottomPadding;
                int alpha = 127;
                // Every fifth tick is fully opaque and starts higher, so it is drawn longer.
                if (i % 5 == 0) {
                    startY = lineTopBottomPadding * 0.8f;
                    alpha = 255;
                }
                // Ticks past ±value fall in the extra half-view margin and are faded; with value
                // 20, ticks from i = 21 onward use alpha 38.
                if (i * pixelsPerOneValue > value * pixelsPerOneValue)
                    alpha = 38;
                paint.setAlpha(alpha);
                canvas.drawLine(p1, startY, p1, endY, paint);
                canvas.drawLine(p2, startY, p2, endY, paint);
            }
            super.onDraw(canvas);
        }

        public void setColor(int color) {
            paint.setColor(color);
        }
    }

    public class Scroller extends HorizontalScrollView {

        private Handler scrollEndCheckerHandler;
        private int newCheckDuration = 100;
        public int initialScrollPosition;
        boolean onScrollChangeEnabled = true;

        public Scroller(Context context) {
            super(context);
            scrollEndCheckerHandler = new Handler();
        }

        private Runnable scrollerTask = new Runnable() {
            @Override
            public void run() {
                // The scroll position is unchanged since the check armed 100 ms earlier, so any
                // fling has ended. Otherwise the check re-arms and waits again.
                if (initialScrollPosition - getScrollX() == 0) {
                    if (valueListener != null) {
                        valueListener.onValueScrollingStopped(currentValue, getScrollX());
                    }
                } else {
                    startScrollEndChecking();
                }
            }
        };

        public void startScrollEndChecking() {
            initialScrollPosition = getScrollX();
            scrollEndCheckerHandler.postDelayed(scrollerTask, newCheckDuration);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                startScrollEndChecking();
            } 
            else if (ev.getAction() == MotionEvent.ACTION_DOWN){
                // A new touch cancels pending checks so a stop is not reported in the middle of a
                // drag.
                scrollEndCheckerHandler.removeCallbacksAndMessages(null);
            }
            return super.onTouchEvent(ev);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollChangeEnabled)
                performScrollChange();
        }

        public void performScrollChange()
        {float currentScrollPractice = scrollXForStartingValue == 0 ? 0
                : ((getScrollX() - scrollXForStartingValue) / scrollXForStartingValue);
               // Clamping keeps currentValue within ±value even if scrollX leaves the computed
               // range.
               if (currentScrollPractice < -1)
                   currentScrollPractice = -1;
               else if (currentScrollPractice > 1)
                   currentScrollPractice = 1;
               currentValue = currentScrollPractice * value;
               if (valueListener != null)
                   valueListener.onValueChanged(currentValue, getScrollX());
           }
    }
}
