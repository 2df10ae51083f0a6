/*
 * Posted action that changes a ContentLoadingProgressBar's visibility according to the selector.
 * It calls setVisibility itself instead of the bar's show or hide methods, so no display delay
 * applies. Because it touches a View, it has to run on the thread that owns the bar.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarVisibilityRunnable implements Runnable {
    public final int selector;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarVisibilityRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.selector = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                // The bar is removed from layout rather than merely made invisible.
                int i = ContentLoadingProgressBar.OooOo0;
                this.progressBar.setVisibility(View.GONE);
                return;
            default:
                int i2 = ContentLoadingProgressBar.OooOo0;
                this.progressBar.getClass();
                System.currentTimeMillis();
                // Any selector other than 0 shows the bar.
                this.progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
