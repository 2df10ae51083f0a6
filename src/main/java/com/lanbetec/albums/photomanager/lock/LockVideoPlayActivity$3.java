/*
 * Reacts to any playback error, whatever the two codes, with a modal message dialog whose only way
 * out is the OK button, which finishes the activity. The builder is stored in the activity's
 * dialogBuilder field.
 */
package com.lanbetec.albums.photomanager.lock;

import com.lanbetec.albums.photomanager.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lanbetec.albums.photomanager.player.GiraffePlayer;

class LockVideoPlayActivity$3 implements GiraffePlayer.OnErrorListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$3(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onError(final int i, final int i2) {
        this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
        this.activity.dialogBuilder.setMessage(this.activity.getString(R.string.video_cannot_play));
        this.activity.dialogBuilder.setPositiveButton(this.activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int which) {
                LockVideoPlayActivity$3.this.activity.finish();
            }
        });
        final Dialog create = this.activity.dialogBuilder.create();
        // Back presses and touches outside the dialog don't dismiss it, so the user cannot return
        // to a player that failed.
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        create.show();
    }
}
