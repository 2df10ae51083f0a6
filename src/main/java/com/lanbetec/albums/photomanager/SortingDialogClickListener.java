package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding;

/**
 * Cases 0–2 choose the sort field and apply it at once. Case 3 and the default only set the
 * direction without calling updateSortingDialogText, so a direction change shows up on the next apply.
 */
public final class SortingDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final DialogSortingBinding binding;
    public final int type;

    public SortingDialogClickListener(HomeActivity homeActivity, DialogSortingBinding dialogSortingBinding, int i) {
        this.type = i;
        this.activity = homeActivity;
        this.binding = dialogSortingBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The sort field is stored on the activity first, and updateSortingDialogText then
                // reads that same stored value.
                this.activity.dialogColumnCount = 0;
                // The reset runs before the selected image is set, so the selected image is the
                // last one written.
                HomeActivity.Companion.resetThreeSortIcons(this.binding);
                // The same drawable id marks the selected option in every case.
                this.binding.iconFourth.setImageResource(R.drawable.ic_selected_sort);
                this.activity.updateSortingDialogText(this.binding, this.activity.dialogColumnCount);
                break;
            case 1:
                this.activity.dialogColumnCount = 1;
                HomeActivity.Companion.resetThreeSortIcons(this.binding);
                this.binding.iconFifth.setImageResource(R.drawable.ic_selected_sort);
                this.activity.updateSortingDialogText(this.binding, this.activity.dialogColumnCount);
                break;
            case 2:
                this.activity.dialogColumnCount = 2;
                HomeActivity.Companion.resetThreeSortIcons(this.binding);
                this.binding.iconSixth.setImageResource(R.drawable.ic_selected_sort);
                this.activity.updateSortingDialogText(this.binding, this.activity.dialogColumnCount);
                break;
            case 3:
                // The order flag is a Boolean object, set to the shared TRUE and FALSE constants.
                this.activity.adEnabledFlag = Boolean.TRUE;
                HomeActivity.Companion.resetTwoSortIcons(this.binding);
                this.binding.iconSecond.setImageResource(R.drawable.ic_selected_sort);
                break;
            default:
                this.activity.adEnabledFlag = Boolean.FALSE;
                HomeActivity.Companion.resetTwoSortIcons(this.binding);
                this.binding.iconThird.setImageResource(R.drawable.ic_selected_sort);
                break;
        }
    }
}
