/*
 * Moves playback to the previous item when the previous control is tapped. It decrements
 * currentIndex and finishes the activity when that goes below zero. Otherwise it plays the earlier
 * path titled with its file name and picks the landscape or portrait layout from its first frame.
 */
package com.lanbetec.albums.photomanager.lock;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import java.io.File;

class LockVideoPlayActivity$6 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$6(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.playbackSpeed = 1.0f;
        // The index moves before any check, so on the first item a tap takes it to -1 and closes
        // the player instead of staying put.
        this.activity.currentIndex--;
        if (this.activity.currentIndex < 0) {
            this.activity.finish();
            return;
        }
        // The negative test repeats the one above; the upper bound catches an index beyond a list
        // that has shrunk since the previous item was chosen.
        if (this.activity.currentIndex < 0 || this.activity.currentIndex >= this.activity.mediaItems.size()) {
            this.activity.finish();
            return;
        }
        this.activity.currentPath = this.activity.mediaItems.get(this.activity.currentIndex).path;
        this.activity.currentFile = new File(this.activity.currentPath);
        // Uses play, as next does.
        this.activity.player.play(this.activity.currentPath);
        this.activity.player.setTitle(this.activity.currentFile.getName());
        String str = this.activity.currentPath;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(str);
            Bitmap bitmapFrameAtTime = mediaMetadataRetriever.getFrameAtTime(0L);
            int height = bitmapFrameAtTime.getHeight();
            int width = bitmapFrameAtTime.getWidth();
            this.activity.getRequestedOrientation();
            // A 1280x720 frame is wider than tall and gets orientation 6 with side padding; a
            // 720x1280 frame gets 7 with bottom padding.
            if (width > height) {
                this.activity.postOrientation(6);
                this.activity.bottomBar.setPadding(LockVideoPlayActivity.navigationBarHeight, 0, LockVideoPlayActivity.navigationBarHeight, 0);
                this.activity.topBar.setPadding(LockVideoPlayActivity.navigationBarHeight, LockVideoPlayActivity.statusBarHeight, LockVideoPlayActivity.navigationBarHeight, 0);
                this.activity.controlScrollView.setPadding(LockVideoPlayActivity.navigationBarHeight, 0, LockVideoPlayActivity.navigationBarHeight, 0);
                return;
            }
            this.activity.postOrientation(7);
            this.activity.bottomBar.setPadding(0, 0, 0, LockVideoPlayActivity.navigationBarHeight);
            this.activity.topBar.setPadding(0, LockVideoPlayActivity.statusBarHeight, 0, 0);
            this.activity.controlScrollView.setPadding(0, 0, 0, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
