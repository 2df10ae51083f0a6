/*
 * Click listener that forwards a tap to one of two Utils delete handlers. It passes along the
 * activity, dialog, DAO, list, name and completion listener it captured. The handler depends on
 * the constructor used. Both take the same six types and differ only in whether Dialog or Activity
 * comes first.
 */
package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lanbetec.albums.photomanager.db.VideoDao;
import com.lanbetec.albums.photomanager.utilsClass.Utils;

import java.util.List;

public final class MoveClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;
    public final Dialog dialog;
    /**
     * Handed unchanged to the chosen Utils handler; this class never calls it.
     */
    public final Utils.MoveCompleteListener listener;
    public final String name;
    public final List list;
    public final VideoDao videoDao;

    public MoveClickListener(Dialog dialog, Activity activity, VideoDao videoDao, List list, String str, Utils.MoveCompleteListener moveCompleteListener) {
        this.type = 0;
        this.activity = activity;
        this.dialog = dialog;
        this.videoDao = videoDao;
        this.list = list;
        this.name = str;
        this.listener = moveCompleteListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        String str = this.name;
        Utils.MoveCompleteListener moveCompleteListener = this.listener;
        // Type 0, from the Dialog-first constructor, calls onUnlockDeleteClick, and type 1 calls
        // onLockDeleteClick. The clicked view is the last argument in both calls.
        switch (i) {
            case 0:
                Utils.onUnlockDeleteClick(this.activity, this.dialog, this.videoDao, this.list, str, moveCompleteListener, view);
                return;
            default:
                Utils.onLockDeleteClick(this.activity, this.dialog, this.videoDao, this.list, str, moveCompleteListener, view);
                return;
        }
    }

    /**
     * Swapping activity and dialog at a call site silently switches from the unlock to the lock
     * handler, so check argument order when editing callers.
     */
    public MoveClickListener(Activity activity, Dialog dialog, VideoDao videoDao, List list, String str, Utils.MoveCompleteListener moveCompleteListener) {
        this.type = 1;
        this.activity = activity;
        this.dialog = dialog;
        this.videoDao = videoDao;
        this.list = list;
        this.name = str;
        this.listener = moveCompleteListener;
    }
}
