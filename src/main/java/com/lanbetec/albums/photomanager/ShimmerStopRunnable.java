package com.lanbetec.albums.photomanager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.activity.LanguageActivity;

/**
 * Posted action picked by selector. Selectors 2 to 7 call stopShimmer on one of LanguageActivity's
 * static shimmer fields: even numbers use the big one, odd numbers the small one. Selector 1 and
 * those above 7 do nothing.
 */
public final class ShimmerStopRunnable implements Runnable {
    public final int selector;

    public ShimmerStopRunnable(int i) {
        this.selector = i;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 1:
                // The app-open ad's impression posts a runnable that does nothing.
                return;
            case 2:
                // The field is read when the runnable runs, not when it is posted. If the field is
                // null at that point, the run is a no-op.
                ShimmerFrameLayout shimmerFrameLayout = LanguageActivity.bigShimmer;
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.stopShimmer();
                    return;
                }
                return;
            case 3:
                ShimmerFrameLayout shimmerFrameLayout2 = LanguageActivity.smallShimmer;
                if (shimmerFrameLayout2 != null) {
                    shimmerFrameLayout2.stopShimmer();
                    return;
                }
                return;
            case 4:
                // Cases 4 to 7 repeat cases 2 and 3. Reading Companion first initializes
                // LanguageActivity if it is not yet initialized.
                ShimmerFrameLayout shimmerFrameLayout3 = LanguageActivity.bigShimmer;
                if (shimmerFrameLayout3 != null) {
                    shimmerFrameLayout3.stopShimmer();
                    return;
                }
                return;
            case 5:
                ShimmerFrameLayout shimmerFrameLayout4 = LanguageActivity.smallShimmer;
                if (shimmerFrameLayout4 != null) {
                    shimmerFrameLayout4.stopShimmer();
                    return;
                }
                return;
            case 6:
                ShimmerFrameLayout shimmerFrameLayout5 = LanguageActivity.bigShimmer;
                if (shimmerFrameLayout5 != null) {
                    shimmerFrameLayout5.stopShimmer();
                    return;
                }
                return;
            case 7:
                ShimmerFrameLayout shimmerFrameLayout6 = LanguageActivity.smallShimmer;
                if (shimmerFrameLayout6 != null) {
                    shimmerFrameLayout6.stopShimmer();
                    return;
                }
                return;
            default:
                // Any selector above 7, the splash's network callback, does nothing.
                return;
        }
    }
}
