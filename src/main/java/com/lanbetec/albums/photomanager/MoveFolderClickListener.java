/*
 * Handles two clicks for MoveFolderActivity, chosen by actionType: 0 scrolls the folder list to
 * its first item and hides the action card, and any other value finishes the activity. The views
 * are reached through the activity's binding, cast to ActivityMoveFolderBinding on each use.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.MoveFolderActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityMoveFolderBinding;

public final class MoveFolderClickListener implements View.OnClickListener {
    public final int actionType;
    public final MoveFolderActivity activity;

    public MoveFolderClickListener(MoveFolderActivity moveFolderActivity, int i) {
        this.actionType = i;
        this.activity = moveFolderActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        MoveFolderActivity moveFolderActivity = this.activity;
        switch (i) {
            // setVisibility(8) is View.GONE, so the card also stops taking layout space; the
            // binding is fetched again for each of the two view calls.
            case 0:
                MoveFolderActivity.Companion companion = MoveFolderActivity.Companion;
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).folderList.scrollToPosition(0);
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).actionCard.setVisibility(8);
                return;
            default:
                MoveFolderActivity.Companion companion2 = MoveFolderActivity.Companion;
                // Any actionType other than 0, e.g. 1 or -1, ends the activity through finish.
                moveFolderActivity.finish();
                return;
        }
    }
}
