/*
 * Click handler for the column-count dialog, with one instance per option. caseIndex 0 means two
 * columns, 1 means three, and any other value means four. Each click writes the count into the
 * activity's gridColumns and then calls updateColumnDialogIcons with the same binding and count,
 * so the dialog's icons match the new value.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding;

public final class ColumnCountClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final HomeActivity activity;
    public final DialogSetColumnBinding binding;

    public ColumnCountClickListener(HomeActivity homeActivity, DialogSetColumnBinding dialogSetColumnBinding, int i) {
        this.caseIndex = i;
        this.activity = homeActivity;
        this.binding = dialogSetColumnBinding;
    }

    public final void onClick(View view) {
        // Any caseIndex other than 0 or 1, including a negative one, falls through to the
        // four-column branch.
        switch (this.caseIndex) {
            case 0:
                HomeActivity homeActivity = this.activity;
                homeActivity.gridColumns = 2;
                homeActivity.updateColumnDialogIcons(this.binding, 2);
                return;
            case 1:
                HomeActivity homeActivity2 = this.activity;
                homeActivity2.gridColumns = 3;
                homeActivity2.updateColumnDialogIcons(this.binding, 3);
                return;
            default:
                HomeActivity homeActivity3 = this.activity;
                homeActivity3.gridColumns = 4;
                homeActivity3.updateColumnDialogIcons(this.binding, 4);
                return;
        }
    }
}
