package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding;

/**
 * Cases 0–2 choose the sort field and apply it at once. Case 3 and the default only set the
 * direction without calling applySortType, so a direction change shows up on the next apply.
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
                // sortType is stored on the activity first, and applySortType then reads that same
                // stored value.
                this.activity.sortType = 0;
                // The reset runs before the selected image is set, so the selected image is the
                // last one written.
                HomeActivity.resetSortTypeIcons(this.binding);
                // The same drawable id marks the selected option in every case.
                this.binding.iconFourth.setImageResource(2131231112);
                this.activity.applySortType(this.binding, this.activity.sortType);
                break;
            case 1:
                this.activity.sortType = 1;
                HomeActivity.resetSortTypeIcons(this.binding);
                this.binding.iconFifth.setImageResource(2131231112);
                this.activity.applySortType(this.binding, this.activity.sortType);
                break;
            case 2:
                this.activity.sortType = 2;
                HomeActivity.resetSortTypeIcons(this.binding);
                this.binding.iconSixth.setImageResource(2131231112);
                this.activity.applySortType(this.binding, this.activity.sortType);
                break;
            case 3:
                // isAscending is a Boolean object, set to the shared TRUE and FALSE constants.
                this.activity.isAscending = Boolean.TRUE;
                HomeActivity.resetSortOrderIcons(this.binding);
                this.binding.iconSecond.setImageResource(2131231112);
                break;
            default:
                this.activity.isAscending = Boolean.FALSE;
                HomeActivity.resetSortOrderIcons(this.binding);
                this.binding.iconThird.setImageResource(2131231112);
                break;
        }
    }
}
