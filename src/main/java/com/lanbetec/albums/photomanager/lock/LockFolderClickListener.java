/*
 * Handles a click in LockFolderActivity. When the activity's static selection is non-empty, it
 * runs shareSelectedItems as a coroutine; otherwise it shows a toast asking the user to select at
 * least one album.
 */
package com.lanbetec.albums.photomanager.lock;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.utilsClass.Constant;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LockFolderClickListener implements View.OnClickListener {
    private final LockFolderActivity activity;

    public LockFolderClickListener(LockFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if(LockFolderActivity.selectedItems.size()>0){
            // The coroutine runs in the activity's lifecycle scope, so the sharing work is
            // cancelled if the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShareSelectedItemsKt.shareSelectedItems(this.activity, continuation));
        } else {
            Constant.showToast(this.activity, this.activity.getString(R.string.Select_at_least_one_album));
        }
    }
}
