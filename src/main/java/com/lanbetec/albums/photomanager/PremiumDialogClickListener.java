/*
 * Handles clicks on PremiumDialog buttons, and every variant first dismisses the dialog. The
 * non-zero path then builds an Intent for PurchaseGalleryActivity from the dialog's own context
 * and starts it, so the purchase screen opens from wherever the dialog was shown.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanbetec.albums.photomanager.dialoge.PremiumDialog;
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity;

public final class PremiumDialogClickListener implements View.OnClickListener {
    // 0 = close the dialog, otherwise open the purchase screen
    public final int variant;
    public final PremiumDialog dialog;

    public PremiumDialogClickListener(PremiumDialog premiumDialog, int i) {
        this.variant = i;
        this.dialog = premiumDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PremiumDialog premiumDialog = this.dialog;
                int i = PremiumDialog.DEFAULT_VALUE;
                premiumDialog.dismiss();
                return;
            default:
                PremiumDialog premiumDialog2 = this.dialog;
                int i2 = PremiumDialog.DEFAULT_VALUE;
                // The dialog is dismissed before its context is read and used to start the
                // activity, so getMContext must still return a usable context after dismiss.
                premiumDialog2.dismiss();
                Context context = premiumDialog2.getMContext();
                Intent intent = new Intent(context, PurchaseGalleryActivity.class);
                // The purchase screen is always opened with checkPurChase set to false on this
                // path.
                intent.putExtra("checkPurChase", false);
                context.startActivity(intent);
                return;
        }
    }
}
