/*
 * Lets one dismiss listener class serve the dialogs of several owners: type chooses which owner's
 * dismiss handler runs and target is cast to that owner's class, so the pair must be created
 * together. Types 1 to 7 forward the dialog to a named Utils task handler, and every other value,
 * such as 8 or -1, goes to the unlockAddTask29 handler. A target of the wrong class for its type
 * throws ClassCastException when the dialog is dismissed.
 */
package com.lanbetec.albums.photomanager;

import android.content.DialogInterface;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.utilsClass.Utils;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    /**
     * Owner whose handler runs; its class is fixed by type.
     */
    public final Object target;
    public final int type;

    public DismissActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // For type 0 the dismiss only casts the target and calls getClass, so no other
                // work happens.
                HomeActivity homeActivity = (HomeActivity) this.target;
                HomeActivity.Companion companion = HomeActivity.Companion;
                homeActivity.getClass();
                break;
            case 1:
                Utils.AddToDeleteTask29.onPreExecuteDismiss((Utils.AddToDeleteTask29) this.target, dialogInterface);
                break;
            case 2:
                Utils.AddToMoveTask30.onPreExecuteDismiss((Utils.AddToMoveTask30) this.target, dialogInterface);
                break;
            case 3:
                Utils.AddToTrashTask29.onPreExecuteDismiss((Utils.AddToTrashTask29) this.target, dialogInterface);
                break;
            case 4:
                Utils.LockAddTask29Coroutine.onShowDialogDismiss((Utils.LockAddTask29Coroutine) this.target, dialogInterface);
                break;
            case 5:
                Utils.hideAddToDeleteTask29.onPreExecuteDismiss((Utils.hideAddToDeleteTask29) this.target, dialogInterface);
                break;
            case 6:
                Utils.hideAddToTrashTask29.onPreExecuteDismiss((Utils.hideAddToTrashTask29) this.target, dialogInterface);
                break;
            case 7:
                Utils.lockAddTask29.onPreExecuteDismiss((Utils.lockAddTask29) this.target, dialogInterface);
                break;
            default:
                Utils.unlockAddTask29.onPreExecuteDismiss((Utils.unlockAddTask29) this.target, dialogInterface);
                break;
        }
    }
}
