/*
 * Observes a list for RecycleBinActivity. A non-empty list replaces the contents of the static
 * RecycleBinActivity.selectedItems and then runs the stored callback. An empty list shows the
 * no-trashed-items toast, and a null value is ignored.
 */
package com.lanbetec.albums.photomanager;

import androidx.lifecycle.Observer;

import com.lanbetec.albums.photomanager.activity.RecycleBinActivity;
import com.lanbetec.albums.photomanager.utilsClass.Constant;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TrashedItemsObserver implements Observer {
    public final Function0 callback;
    public final RecycleBinActivity activity;

    public TrashedItemsObserver(Function0 function0, RecycleBinActivity recycleBinActivity) {
        this.callback = function0;
        this.activity = recycleBinActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        RecycleBinActivity.Companion companion = RecycleBinActivity.Companion;
        if (list != null) {
            if (!list.isEmpty()) {
                // Clearing before addAll keeps earlier selections from mixing with the new list.
                // Because selectedItems is static, every RecycleBinActivity sees the replacement.
                // The callback runs only after the copy, so it sees the full new contents.
                RecycleBinActivity.selectedItems.clear();
                RecycleBinActivity.selectedItems.addAll(list);
                this.callback.invoke();
            } else {
                RecycleBinActivity recycleBinActivity = this.activity;
                Constant.showToast(recycleBinActivity, recycleBinActivity.getString(R.string.no_trashed_items));
            }
        }
    }
}
