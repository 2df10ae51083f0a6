/*
 * Routes touch events for either a full-screen image preview or a fast-scroll bar through one
 * listener, with kind choosing the branch on every event. For the preview, a static permission
 * flag on OpenWithPreviewActivity decides between two paths. One path only reveals the controls
 * and locks image gestures. The other turns zoom and double tap on and feeds the fragment's
 * gesture and scale detectors. The preview branch never consumes the event, while the scroller
 * branch returns whatever the scroller's handler returns.
 */
package com.lanbetec.albums.photomanager;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity;
import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller;
import com.lanbetec.albums.photomanager.fragment.OpenWithImageFragment;

/**
 * One touch listener for two targets; kind sets the cast of target: 0 OpenWithImageFragment,
 * otherwise RecyclerViewFastScroller.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    /**
     * Set once in the constructor; any value other than 0 takes the scroller branch.
     */
    public final int kind;
    public final Object target;

    public GestureTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                final OpenWithImageFragment fragment = (OpenWithImageFragment) obj;
                OpenWithImageFragment.Companion companion = OpenWithImageFragment.Companion;
                OpenWithPreviewActivity.Companion companion2 = OpenWithPreviewActivity.Companion;
                companion2.getClass();
                // When the flag is set, the touch clears two static activity flags, shows the
                // controls and locks zoom, rotation and double tap, so the gesture detectors
                // receive nothing.
                if (OpenWithPreviewActivity.isPermissionGranted) {
                    OpenWithPreviewActivity.isDeleting = false;
                    OpenWithPreviewActivity.isFirstResume = false;
                    fragment.showControls();
                    companion.getClass();
                    OpenWithImageFragment.Companion.getBinding().previewImage.getController().getSettings().setZoomEnabled(false);
                    OpenWithImageFragment.Companion.getBinding().previewImage.getController().getSettings().setRotationEnabled(false);
                    OpenWithImageFragment.Companion.getBinding().previewImage.getController().getSettings().setDoubleTapEnabled(false);
                    z = false;
                } else {
                    companion.getClass();
                    // Only zoom and double tap are enabled here; rotation keeps its last value.
                    OpenWithImageFragment.Companion.getBinding().previewImage.getController().getSettings().setZoomEnabled(true);
                    OpenWithImageFragment.Companion.getBinding().previewImage.getController().getSettings().setDoubleTapEnabled(true);
                    // Each detector is fed only if the fragment has already created it; a null
                    // detector simply skips that kind of gesture.
                    GestureDetector gestureDetector = fragment.gestureDetector;
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(motionEvent);
                    }
                    ScaleGestureDetector scaleGestureDetector = fragment.scaleDetector;
                    if (scaleGestureDetector != null) {
                        scaleGestureDetector.onTouchEvent(motionEvent);
                    }
                    z = false;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return z;
            default:
                RecyclerViewFastScroller scroller = (RecyclerViewFastScroller) obj;
                return RecyclerViewFastScroller.handleTouch(scroller, motionEvent);
        }
    }
}
