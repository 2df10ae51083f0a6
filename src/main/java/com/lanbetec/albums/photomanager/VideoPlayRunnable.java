/*
 * Lets a VideoPlayActivity step be posted as a Runnable. Variant 0 calls loadNextVideoInfo, 1
 * calls loadPrevVideoInfo and any other value calls loadRotationInfo, each a static method given
 * the stored activity.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.player.VideoPlayActivity;

public final class VideoPlayRunnable implements Runnable {
    public final int variant;
    public final VideoPlayActivity activity;

    public VideoPlayRunnable(VideoPlayActivity videoPlayActivity, int i) {
        this.variant = i;
        this.activity = videoPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 and 1 have named cases, so 2 and every other value, negatives included, run
        // loadRotationInfo.
        switch (this.variant) {
            case 0:
                VideoPlayActivity.loadNextVideoInfo(this.activity);
                return;
            case 1:
                VideoPlayActivity.loadPrevVideoInfo(this.activity);
                return;
            default:
                VideoPlayActivity.loadRotationInfo(this.activity);
                return;
        }
    }
}
