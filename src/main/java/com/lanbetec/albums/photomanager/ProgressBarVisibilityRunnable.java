package com.lanbetec.albums.photomanager;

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
                // 8 is View.GONE, so the bar is removed from layout rather than merely made
                // invisible.
                int i = ContentLoadingProgressBar.OooOo0;
                this.progressBar.setVisibility(8);
                return;
            default:
                int i2 = ContentLoadingProgressBar.OooOo0;
                this.progressBar.getClass();
                System.currentTimeMillis();
                // 0 is View.VISIBLE. Any selector other than 0 shows the bar.
                this.progressBar.setVisibility(0);
                return;
        }
    }
}
