/*
 * Click listener that carries a move dialog's dialog, activity, VideoDao, list and completion
 * listener, so one class can back three click handlers. Type 0 forwards to
 * Utils.onMoveDialogPrimaryClick, type 1 to onMoveDialogSecondaryClick and every other value to
 * onMoveDialogTertiaryClick, each receiving the five captured values unchanged plus the clicked
 * view.
 */
package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lanbetec.albums.photomanager.db.VideoDao;
import com.lanbetec.albums.photomanager.utilsClass.Utils;

import java.util.List;

public final class MoveDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final VideoDao dao;
    public final Dialog dialog;
    public final List list;
    public final Utils.MoveCompleteListener listener;
    public final int type;

    public MoveDialogClickListener(Dialog dialog, Activity activity, VideoDao videoDao, List list, Utils.MoveCompleteListener moveCompleteListener, int i) {
        this.type = i;
        this.dialog = dialog;
        this.activity = activity;
        this.dao = videoDao;
        this.list = list;
        this.listener = moveCompleteListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Utils.onMoveDialogPrimaryClick(this.dialog, this.activity, this.dao, this.list, this.listener, view);
                break;
            case 1:
                Utils.onMoveDialogSecondaryClick(this.dialog, this.activity, this.dao, this.list, this.listener, view);
                break;
            // Reached for type 2 and for any value not matched above.
            default:
                Utils.onMoveDialogTertiaryClick(this.dialog, this.activity, this.dao, this.list, this.listener, view);
                break;
        }
    }
}
