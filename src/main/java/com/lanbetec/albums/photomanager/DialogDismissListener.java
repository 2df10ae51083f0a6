/*
 * Dismiss listener that sends a dialog's dismissal to one of four Utils handlers, chosen by the
 * integer given at construction, along with the captured activity and the dismissed dialog.
 */
package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanbetec.albums.photomanager.utilsClass.Utils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Activity activity;

    public DialogDismissListener(Activity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0 calls onTrashAlertDismiss, 1 onHideTrashAlertDismiss and 2 onLockAlertDismiss; 3 and
        // any out-of-range value reach onUnlockAlertDismiss.
        switch (this.type) {
            case 0:
                Utils.onTrashAlertDismiss(this.activity, dialogInterface);
                return;
            case 1:
                Utils.onHideTrashAlertDismiss(this.activity, dialogInterface);
                return;
            case 2:
                Utils.onLockAlertDismiss(this.activity, dialogInterface);
                return;
            default:
                Utils.onUnlockAlertDismiss(this.activity, dialogInterface);
                return;
        }
    }
}
