/*
 * Handles taps in a LockFolderActivity sorting dialog. Modes 0 to 2 store a choice in the
 * activity's scrollPosition, call tintSortIcons, show selected_radio on one of the fourth to sixth
 * icons and refresh the labels through setSortLabels. Mode 3 and every other value instead set the
 * activity's isLoadingDone flag and choose between the second and third icons.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding;
import com.lanbetec.albums.photomanager.lock.LockFolderActivity;

public final class SortingClickListener implements View.OnClickListener {
    public final DialogSortingBinding binding;
    public final LockFolderActivity activity;
    public final int mode;

    public SortingClickListener(LockFolderActivity lockFolderActivity, DialogSortingBinding dialogSortingBinding, int mode) {
        this.mode = mode;
        this.activity = lockFolderActivity;
        this.binding = dialogSortingBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0, 1 and 2 map to iconFourth, iconFifth and iconSixth and store 0, 1 and 2 in
        // scrollPosition. For example, mode 1 writes 1, calls tintSortIcons, selects iconFifth and
        // passes 1 to setSortLabels.
        switch (this.mode) {
            case 0:
                LockFolderActivity lockFolderActivity = this.activity;
                lockFolderActivity.scrollPosition = 0;
                DialogSortingBinding dialogSortingBinding = this.binding;
                LockFolderActivity.tintSortIcons(dialogSortingBinding);
                dialogSortingBinding.iconFourth.setImageResource(R.drawable.selected_radio);
                // scrollPosition is read back right after it is written, so setSortLabels receives
                // the same 0, 1 or 2 as this mode.
                lockFolderActivity.setSortLabels(dialogSortingBinding, lockFolderActivity.scrollPosition);
                return;
            case 1:
                LockFolderActivity lockFolderActivity2 = this.activity;
                lockFolderActivity2.scrollPosition = 1;
                DialogSortingBinding dialogSortingBinding2 = this.binding;
                LockFolderActivity.tintSortIcons(dialogSortingBinding2);
                dialogSortingBinding2.iconFifth.setImageResource(R.drawable.selected_radio);
                lockFolderActivity2.setSortLabels(dialogSortingBinding2, lockFolderActivity2.scrollPosition);
                return;
            case 2:
                LockFolderActivity lockFolderActivity3 = this.activity;
                lockFolderActivity3.scrollPosition = 2;
                DialogSortingBinding dialogSortingBinding3 = this.binding;
                LockFolderActivity.tintSortIcons(dialogSortingBinding3);
                dialogSortingBinding3.iconSixth.setImageResource(R.drawable.selected_radio);
                lockFolderActivity3.setSortLabels(dialogSortingBinding3, lockFolderActivity3.scrollPosition);
                return;
            case 3:
                // Mode 3 sets isLoadingDone to TRUE and ends with iconSecond showing
                // selected_radio and iconThird showing unselected_radio.
                this.activity.isLoadingDone = Boolean.TRUE;
                DialogSortingBinding dialogSortingBinding4 = this.binding;
                dialogSortingBinding4.iconSecond.setImageResource(R.drawable.unselected_radio);
                dialogSortingBinding4.iconThird.setImageResource(R.drawable.unselected_radio);
                dialogSortingBinding4.iconSecond.setImageResource(R.drawable.selected_radio);
                return;
            default:
                // Any mode other than 0 to 3 sets isLoadingDone to FALSE and ends with iconThird
                // selected and iconSecond unselected.
                this.activity.isLoadingDone = Boolean.FALSE;
                DialogSortingBinding dialogSortingBinding5 = this.binding;
                dialogSortingBinding5.iconSecond.setImageResource(R.drawable.unselected_radio);
                dialogSortingBinding5.iconThird.setImageResource(R.drawable.unselected_radio);
                dialogSortingBinding5.iconThird.setImageResource(R.drawable.selected_radio);
                return;
        }
    }
}
