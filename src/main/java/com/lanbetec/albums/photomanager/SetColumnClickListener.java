/*
 * Handles taps on the options of a set-column dialog. Each listener stores a fixed column count in
 * the activity's defaultColumnCount field and refreshes the dialog through
 * updateColumnDialogColors with that same count.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding;
import com.lanbetec.albums.photomanager.lock.LockFolderActivity;

public final class SetColumnClickListener implements View.OnClickListener {
    public final DialogSetColumnBinding binding;
    public final LockFolderActivity activity;
    public final int mode;

    public SetColumnClickListener(LockFolderActivity lockFolderActivity, DialogSetColumnBinding dialogSetColumnBinding, int mode) {
        this.mode = mode;
        this.activity = lockFolderActivity;
        this.binding = dialogSetColumnBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 selects 2 columns, mode 1 selects 3, and any other mode, negatives included,
        // selects 4.
        switch (this.mode) {
            case 0:
                LockFolderActivity lockFolderActivity = this.activity;
                // This only records the choice on the activity; nothing in this method applies the
                // new count to a list or grid.
                lockFolderActivity.defaultColumnCount = 2;
                lockFolderActivity.updateColumnDialogColors(this.binding, 2);
                return;
            case 1:
                LockFolderActivity lockFolderActivity2 = this.activity;
                lockFolderActivity2.defaultColumnCount = 3;
                lockFolderActivity2.updateColumnDialogColors(this.binding, 3);
                return;
            default:
                LockFolderActivity lockFolderActivity3 = this.activity;
                lockFolderActivity3.defaultColumnCount = 4;
                lockFolderActivity3.updateColumnDialogColors(this.binding, 4);
                return;
        }
    }
}
