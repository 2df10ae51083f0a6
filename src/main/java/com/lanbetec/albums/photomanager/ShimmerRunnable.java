/*
 * Posted as a Runnable, it stops the shimmer effect of the stored layout.
 */
package com.lanbetec.albums.photomanager;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * All modes make the same stopShimmer call on the layout.
 */
public final class ShimmerRunnable implements Runnable {
    public final int mode;

    /**
     * Must be non-null, because run calls stopShimmer on it without a check.
     */
    public final ShimmerFrameLayout layout;

    public ShimmerRunnable(ShimmerFrameLayout shimmerFrameLayout, int mode) {
        this.mode = mode;
        this.layout = shimmerFrameLayout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.layout.stopShimmer();
                break;
            }
            case 1: {
                this.layout.stopShimmer();
                break;
            }
            default: {
                this.layout.stopShimmer();
            }
        }
    }
}
