/*
 * Runs when the current video finishes playing and picks what plays next from the saved loop type.
 * While the equalizer panel is open it only pauses and shows the play icon. Otherwise it moves
 * currentIndex, finishes the activity past the end of the list and plays the chosen item at normal
 * speed. Like the next and previous handlers, it then picks the layout from the item's first
 * frame.
 */
package com.lanbetec.albums.photomanager.lock;

import com.lanbetec.albums.photomanager.R;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.lanbetec.albums.photomanager.player.IjkVideoView;
import com.lanbetec.albums.photomanager.utilsClass.Constant;

import java.io.File;
import java.util.Random;

class LockVideoPlayActivity$4 implements Runnable {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$4(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void run() {
        LockVideoPlayActivity activity = this.activity;
        // Any state but GONE, including INVISIBLE, counts as open, and currentIndex is left as it
        // was.
        if (activity.equalizerPanel.getVisibility() != View.GONE) {
            activity.player.pause();
            activity.pauseButton.setImageResource(R.drawable.ic_play);
            return;
        }
        // Loop type 0 picks a random index and needs a non-empty list; type 2 advances, and type 3
        // advances and wraps to the first item. For other types the index stays the same and the
        // item replays.
        if (activity.appPref.getLoopType() == 0) {
            activity.currentIndex = new Random().nextInt(activity.mediaItems.size());
        } else if (activity.appPref.getLoopType() == 2) {
            activity.currentIndex++;
        } else if (activity.appPref.getLoopType() == 3) {
            activity.currentIndex++;
            if (activity.currentIndex > activity.lastIndex) {
                activity.currentIndex = 0;
            }
        }
        // Example with five items (lastIndex 4) on the last one: type 2 moves to 5 and finishes
        // here, while type 3 has already wrapped to 0 and replays the first item.
        if (activity.currentIndex > activity.lastIndex) {
            activity.finish();
            return;
        }
        // Speed goes back to 1.0 for each new item and is pushed to the shared native player
        // below.
        activity.playbackSpeed = 1.0f;
        // Catches an index within lastIndex but beyond the list's current size, which can happen
        // only if the shared list shrank after onCreate.
        if (activity.currentIndex < 0 || activity.currentIndex >= activity.mediaItems.size()) {
            Constant.showToast(activity, activity.getString(R.string.video_not_found));
            activity.finish();
            return;
        }
        IjkVideoView.ijkMediaPlayer.setSpeed(activity.playbackSpeed);
        activity.currentPath = activity.mediaItems.get(activity.currentIndex).path;
        activity.currentFile = new File(activity.currentPath);
        // In picture-in-picture mode the popup play path is used and the replay views are hidden.
        if (activity.inPictureInPicture) {
            activity.player.playPopup(activity.currentPath);
            activity.findViewById(R.id.app_video_replay).setVisibility(View.GONE);
            activity.findViewById(R.id.app_video_replay_icon).setVisibility(View.GONE);
        } else {
            activity.player.play(activity.currentPath);
        }
        activity.player.setTitle(activity.currentFile.getName());
        String str = activity.currentPath;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(str);
            // Frame 0 decides the layout. A 1920x1080 frame is wider than tall and gets the
            // landscape layout with side padding, while square or tall frames get the portrait
            // one. A null frame or an unreadable file throws into the catch and leaves the layout
            // as it was.
            Bitmap bitmapFrameAtTime = mediaMetadataRetriever.getFrameAtTime(0L);
            int height = bitmapFrameAtTime.getHeight();
            int width = bitmapFrameAtTime.getWidth();
            if (width > height) {
                activity.postOrientation(6);
                activity.bottomBar.setPadding(LockVideoPlayActivity.navigationBarHeight, 0, LockVideoPlayActivity.navigationBarHeight, 0);
                activity.topBar.setPadding(LockVideoPlayActivity.navigationBarHeight, LockVideoPlayActivity.statusBarHeight, LockVideoPlayActivity.navigationBarHeight, 0);
                activity.controlScrollView.setPadding(LockVideoPlayActivity.navigationBarHeight, 0, LockVideoPlayActivity.navigationBarHeight, 0);
            } else {
                activity.postOrientation(7);
                activity.bottomBar.setPadding(0, 0, 0, LockVideoPlayActivity.navigationBarHeight);
                activity.topBar.setPadding(0, LockVideoPlayActivity.statusBarHeight, 0, 0);
                activity.controlScrollView.setPadding(0, 0, 0, 0);
            }
        } catch (Exception unused) {
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception unused) {
            }
        }
    }
}
