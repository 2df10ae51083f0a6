/*
 * Handles taps in ShowFolderActivity's sorting dialog. Modes 0 to 2 store 0, 1 or 2 in
 * columnsSetting, run resetSortIcons, mark the fourth, fifth or sixth icon as selected and refresh
 * the labels. Mode 3 and any other value call setAdVisible with true or false and mark iconSecond
 * or iconThird as selected.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import android.widget.ImageView;

import com.lanbetec.albums.photomanager.activity.ShowFolderActivity;
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding;

public final class SortingClickListener2 implements View.OnClickListener {
    public final int mode;

    public final ShowFolderActivity activity;

    public final DialogSortingBinding binding;

    public SortingClickListener2(ShowFolderActivity showFolderActivity, DialogSortingBinding dialogSortingBinding, int mode) {
        this.mode = mode;
        this.activity = showFolderActivity;
        this.binding = dialogSortingBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The value is stored first and then read back for setSortLabels, so the labels
                // get the new setting. resetSortIcons runs before the chosen icon is set, so the
                // selected image is the last one applied to that icon.
                this.activity.columnsSetting = 0;
                ShowFolderActivity.resetSortIcons(this.binding);
                this.binding.iconFourth.setImageResource(R.drawable.ic_selected_sort);
                this.activity.setSortLabels(this.binding, this.activity.columnsSetting);
                return;
            }
            case 1: {
                this.activity.columnsSetting = 1;
                ShowFolderActivity.resetSortIcons(this.binding);
                this.binding.iconFifth.setImageResource(R.drawable.ic_selected_sort);
                this.activity.setSortLabels(this.binding, this.activity.columnsSetting);
                return;
            }
            case 2: {
                this.activity.columnsSetting = 2;
                ShowFolderActivity.resetSortIcons(this.binding);
                this.binding.iconSixth.setImageResource(R.drawable.ic_selected_sort);
                this.activity.setSortLabels(this.binding, this.activity.columnsSetting);
                return;
            }
            case 3: {
                // Mode 3 leaves columnsSetting and the icons used by modes 0 to 2 untouched,
                // changing only the second and third icons.
                this.activity.setAdVisible(Boolean.TRUE);
                // clear both order icons, then mark the chosen one
                ImageView imageView = this.binding.iconSecond;
                imageView.setImageResource(R.drawable.ic_unselected_sort);
                this.binding.iconThird.setImageResource(R.drawable.ic_unselected_sort);
                imageView.setImageResource(R.drawable.ic_selected_sort);
                return;
            }
            // Mirrors mode 3: it passes FALSE and marks iconThird instead of iconSecond.
            default: {
                this.activity.setAdVisible(Boolean.FALSE);
                this.binding.iconSecond.setImageResource(R.drawable.ic_unselected_sort);
                ImageView imageView = this.binding.iconThird;
                imageView.setImageResource(R.drawable.ic_unselected_sort);
                // The last image set wins, so iconThird ends selected and iconSecond unselected.
                imageView.setImageResource(R.drawable.ic_selected_sort);
            }
        }
    }
}
