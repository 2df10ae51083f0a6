/*
 * Click listener that forwards a confirm tap to one of two Utils trash handlers, passing the
 * activity, dialog, DAO, list and name it captured. The handler depends on which constructor built
 * the object. Both constructors take the same five types, so the position of Dialog and Activity
 * in the call is what decides.
 */
package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lanbetec.albums.photomanager.db.VideoDao;
import com.lanbetec.albums.photomanager.utilsClass.Utils;

import java.util.List;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 when Dialog comes first, 1 when Activity comes first.
     */
    public final int type;
    public final Activity activity;
    public final Dialog dialog;
    public final String name;
    public final List list;
    public final VideoDao videoDao;

    public ConfirmClickListener(Dialog dialog, Activity activity, VideoDao videoDao, List list, String str) {
        this.type = 0;
        this.activity = activity;
        this.dialog = dialog;
        this.videoDao = videoDao;
        this.list = list;
        this.name = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 calls onUnlockTrashClick and any other type calls onLockTrashClick; the clicked
        // view is passed last in both.
        switch (this.type) {
            case 0:
                Utils.onUnlockTrashClick(this.activity, this.dialog, this.videoDao, this.list, this.name, view);
                return;
            default:
                Utils.onLockTrashClick(this.activity, this.dialog, this.videoDao, this.list, this.name, view);
                return;
        }
    }

    /**
     * Swapping the first two arguments at a call site selects this overload, which silently
     * switches to the lock handler.
     */
    public ConfirmClickListener(Activity activity, Dialog dialog, VideoDao videoDao, List list, String str) {
        this.type = 1;
        this.activity = activity;
        this.dialog = dialog;
        this.videoDao = videoDao;
        this.list = list;
        this.name = str;
    }
}
