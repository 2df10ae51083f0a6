/*
 * Stops the shimmer on a PreviewActivity's shimmerFrameLayout when run. The field is read from the
 * activity at run time, not at construction, so the runnable acts on whatever layout the activity
 * holds then. It does nothing if that layout is still null. Modes 0, 1, 2 and any other value all
 * take the same steps.
 */
package com.lanbetec.albums.photomanager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.activity.PreviewActivity;

public final class ShimmerStopRunnable2 implements Runnable {
    public final int mode;

    public final PreviewActivity activity;

    public ShimmerStopRunnable2(PreviewActivity previewActivity, int mode) {
        this.mode = mode;
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                ShimmerFrameLayout layout = this.activity.shimmerFrameLayout;
                if (layout != null) {
                    layout.stopShimmer();
                }
                break;
            }
            case 1: {
                ShimmerFrameLayout layout = this.activity.shimmerFrameLayout;
                if (layout != null) {
                    layout.stopShimmer();
                }
                break;
            }
            case 2: {
                ShimmerFrameLayout layout = this.activity.shimmerFrameLayout;
                if (layout != null) {
                    layout.stopShimmer();
                }
                break;
            }
            case 0: {
                ShimmerFrameLayout layout = this.activity.shimmerFrameLayout;
                if (layout != null) {
                    layout.stopShimmer();
                }
            }
        }
    }
}
