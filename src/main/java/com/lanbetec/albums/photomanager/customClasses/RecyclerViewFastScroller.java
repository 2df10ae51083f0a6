package com.lanbetec.albums.photomanager.customClasses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.albums.photomanager.FastScrollerRunnable;
import com.lanbetec.albums.photomanager.ScrollerVisibilityAnimator;

/**
 * A fast scroller laid over the RecyclerView that shares its parent: a handle on a track along the
 * end edge follows the list, and dragging it scrolls the list. While dragging, a popup beside the
 * handle shows the adapter's text for the position when the adapter is an OnPopupTextUpdate.
 */
public class RecyclerViewFastScroller extends FrameLayout {
    public enum Orientation {VERTICAL, HORIZONTAL}

    public interface OnPopupTextUpdate {
        CharSequence onChange(int position);
    }

    public final Orientation orientation = Orientation.VERTICAL;
    public final FrameLayout trackView;
    public final ImageView handleImageView;
    public final TextView popupTextView;
    public RecyclerView recyclerView;
    private boolean dragging;
    private final Runnable hidePopup = new FastScrollerRunnable(this, 0);

    /**
     * The track shows only while the list is longer than the screen.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            trackView.setVisibility(range > 0 ? VISIBLE : INVISIBLE);
            if (!dragging && range > 0) moveHandle((float) rv.computeVerticalScrollOffset() / range);
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int handleWidth = (int) (20 * density);
        trackView = new FrameLayout(context);
        trackView.setVisibility(INVISIBLE);
        handleImageView = new ImageView(context);
        handleImageView.setBackground(rounded(0xFF9E9E9E, handleWidth / 2f));
        trackView.addView(handleImageView, new LayoutParams(handleWidth, (int) (48 * density)));
        addView(trackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        popupTextView = new TextView(context);
        popupTextView.setTextColor(Color.WHITE);
        popupTextView.setBackground(rounded(0xCC424242, 16 * density));
        popupTextView.setPadding(handleWidth, handleWidth / 2, handleWidth, handleWidth / 2);
        popupTextView.setAlpha(0f);
        addView(popupTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        // The handle's touch listener, set once the scroller is attached.
        post(new FastScrollerRunnable(this, 1));
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; recyclerView == null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof RecyclerView) recyclerView = (RecyclerView) parent.getChildAt(i);
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            // After layout: the popup beside the track, the handle and track as the list stands.
            post(new FastScrollerRunnable(this, 2));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
        recyclerView = null;
        super.onDetachedFromWindow();
    }

    /**
     * Places the handle at fraction (0 top, 1 bottom) of the track, and the popup level with it.
     */
    private void moveHandle(float fraction) {
        float y = fraction * (trackView.getHeight() - handleImageView.getHeight());
        handleImageView.setY(y);
        float popupY = y + (handleImageView.getHeight() - popupTextView.getHeight()) / 2f;
        popupTextView.setY(Math.max(0, Math.min(getHeight() - popupTextView.getHeight(), popupY)));
    }

    public void animateVisibility(View view, boolean visible) {
        view.animate().alpha(visible ? 1f : 0f).setDuration(150);
    }

    /**
     * The handle's touch: the finger's place on the track picks the list position, and on release
     * the handle shrinks back and the popup hides a second later.
     */
    public static boolean handleTouch(RecyclerViewFastScroller scroller, MotionEvent event) {
        RecyclerView rv = scroller.recyclerView;
        if (rv == null || rv.getAdapter() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.dragging = true;
                scroller.getParent().requestDisallowInterceptTouchEvent(true);
                scroller.removeCallbacks(scroller.hidePopup);
                scroller.post(new ScrollerVisibilityAnimator(scroller, scroller.handleImageView, 1.2f));
                scroller.animateVisibility(scroller.popupTextView, true);
                // falls through: the first touch already moves the list
            case MotionEvent.ACTION_MOVE:
                int[] track = new int[2];
                scroller.trackView.getLocationOnScreen(track);
                float span = scroller.trackView.getHeight() - scroller.handleImageView.getHeight();
                float y = event.getRawY() - track[1] - scroller.handleImageView.getHeight() / 2f;
                float fraction = span > 0 ? Math.max(0f, Math.min(1f, y / span)) : 0f;
                scroller.moveHandle(fraction);
                int position = Math.round(fraction * (rv.getAdapter().getItemCount() - 1));
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    rv.scrollToPosition(position);
                }
                if (rv.getAdapter() instanceof OnPopupTextUpdate) {
                    scroller.popupTextView.setText(((OnPopupTextUpdate) rv.getAdapter()).onChange(position));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scroller.dragging = false;
                scroller.post(new ScrollerVisibilityAnimator(scroller, scroller.handleImageView, 1f));
                scroller.postDelayed(scroller.hidePopup, 1000);
                return true;
            default:
                return false;
        }
    }
}
