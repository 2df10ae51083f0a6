/*
 * Shares the video at the current list index through the system chooser. It pauses playback first
 * and wraps the file path in a content URI from the app's FileProvider. The URI goes out as a
 * stream extra, with the app name as subject.
 */
package com.lanbetec.albums.photomanager.lock;

import com.lanbetec.albums.photomanager.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class LockVideoPlayActivity$2 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$2(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        // currentIndex must lie within mediaItems, or get throws before anything is paused.
        String str = this.activity.mediaItems.get(this.activity.currentIndex).path;
        if (this.activity.player != null) {
            this.activity.player.onPause();
        }
        Uri fromFile = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", new File(str));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The second setType replaces the first, so the intent is typed video/mp4.
        shareIntent.setType("video/mp4");

        shareIntent.putExtra(Intent.EXTRA_STREAM, fromFile);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources().getString(R.string.app_name));
        // The receiving app may read the shared video.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
    }
}
