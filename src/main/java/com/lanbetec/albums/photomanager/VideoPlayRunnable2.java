/*
 * Runs one orientation step on a VideoPlayActivity: mode 0 calls applyRotationOrientation, mode 1
 * applyPrevOrientation and any other mode applyNextOrientation. Each is a static method given the
 * activity and the two ints stored at construction.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.player.VideoPlayActivity;

public final class VideoPlayRunnable2 implements Runnable {
    public final int mode;

    public final VideoPlayActivity activity;

    /**
     * Passed through unchanged, and every branch keeps the order first, then second.
     */
    public final int first;

    public final int second;

    public VideoPlayRunnable2(VideoPlayActivity videoPlayActivity, int first, int second, int mode) {
        this.mode = mode;
        this.activity = videoPlayActivity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                VideoPlayActivity.applyNextOrientation(this.activity, this.first, this.second);
                break;
            case 1:
                VideoPlayActivity.applyPrevOrientation(this.activity, this.first, this.second);
                break;
            case 0:
                VideoPlayActivity.applyRotationOrientation(this.activity, this.first, this.second);
        }
    }
}
