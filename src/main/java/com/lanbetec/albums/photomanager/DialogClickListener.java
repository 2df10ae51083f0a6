/*
 * One click listener class serves several dialog buttons, and the mode chosen at construction
 * picks the action. Mode 0 dismisses the dialog directly, while modes 1 and 2 pass the dialog and
 * the clicked view to the Utils cancel handlers for hide and trash.
 */
package com.lanbetec.albums.photomanager;

import android.app.Dialog;
import android.view.View;

import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity;
import com.lanbetec.albums.photomanager.utilsClass.Utils;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog2, int i) {
        this.mode = i;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        switch (this.mode) {
            case 0:
                int i = PurchaseGalleryActivity.defaultCode;
                dialog2.dismiss();
                break;
            case 1:
                Utils.onHideCancelClick(dialog2, view);
                break;
            case 2:
                Utils.onTrashCancelClick(dialog2, view);
                break;
            // Any mode other than 0, 1 or 2 goes to the unlock cancel handler.
            default:
                Utils.onUnlockCancelClick(dialog2, view);
                break;
        }
    }
}
