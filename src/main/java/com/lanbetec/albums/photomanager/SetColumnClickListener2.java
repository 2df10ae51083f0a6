/*
 * Handles a tap in the column dialog by storing a column count on ShowFolderActivity and then
 * restyling the dialog binding for that count.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.ShowFolderActivity;
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding;

public final class SetColumnClickListener2 implements View.OnClickListener {
    public final int mode;

    public final ShowFolderActivity activity;

    public final DialogSetColumnBinding binding;

    public SetColumnClickListener2(ShowFolderActivity showFolderActivity, DialogSetColumnBinding dialogSetColumnBinding, int mode) {
        this.mode = mode;
        this.activity = showFolderActivity;
        this.binding = dialogSetColumnBinding;
    }

    @Override
    public final void onClick(View view) {
        // mode 0, 1 and any other value pick 2, 3 and 4 columns
        switch (this.mode) {
            case 0:
                // defaultColumns is set before applyColumnTheme runs, and both get the same
                // number, 2 here, so the stored choice and the dialog styling match.
                activity.defaultColumns = 2;
                activity.applyColumnTheme(binding, 2);
                break;
            case 1:
                activity.defaultColumns = 3;
                activity.applyColumnTheme(binding, 3);
                break;
            default:
                activity.defaultColumns = 4;
                activity.applyColumnTheme(binding, 4);
        }
    }
}
