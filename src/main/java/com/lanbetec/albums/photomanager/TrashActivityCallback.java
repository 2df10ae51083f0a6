/*
 * Kotlin one-argument callback for the trash screen, whose meaning depends on its type code. Type
 * 0 receives a Boolean and either starts observing trash items or shows the content layout and
 * hides the toolbar. Any other type receives an Integer and passes it to updateSelectionUi. Both
 * branches return Unit.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.TrashActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding;
import com.lanbetec.albums.photomanager.db.VideoDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrashActivityCallback implements Function1 {
    public final int type;
    public final TrashActivity activity;

    public TrashActivityCallback(TrashActivity trashActivity, int i) {
        this.type = i;
        this.activity = trashActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        TrashActivity trashActivity = this.activity;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                TrashActivity.Companion companion = TrashActivity.Companion;
                // Unboxing means a null argument throws NullPointerException. On true, the trash
                // query from the DAO is observed with the activity as owner by a new
                // ActivityObserver of type 4. On false, visibility 0 (View.VISIBLE) and 8
                // (View.GONE) are applied.
                if (bool.booleanValue()) {
                    VideoDatabase.Companion.getInstance(trashActivity).videoDao().getAllTrash().observe(trashActivity, new ActivityObserver(trashActivity, 4));
                } else {
                    ((ActivityRecycleBinBinding) trashActivity.getBinding()).contentLayout.setVisibility(0);
                    ((ActivityRecycleBinBinding) trashActivity.getBinding()).toolbarLayout.setVisibility(8);
                }
                return Unit.INSTANCE;
            default:
                // Unboxing a null Integer also throws here; the value goes straight to
                // updateSelectionUi.
                int intValue = ((Integer) obj).intValue();
                TrashActivity.Companion companion2 = TrashActivity.Companion;
                trashActivity.updateSelectionUi(intValue);
                return Unit.INSTANCE;
        }
    }
}
