/*
 * One click listener type drives every control of the rating dialog, and the mode fixed at
 * construction chooses the action. Modes 0 to 4 set a star rating one higher than the mode, so
 * mode 2 sets 3 stars. Mode 5 calls the share action, mode 6 reports the rating as submitted, and
 * any other mode dismisses the dialog.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.dialoge.RatingDialog;

public final class RatingClickListener implements View.OnClickListener {
    public final int mode;
    public final RatingDialog dialog;

    public RatingClickListener(RatingDialog ratingDialog, int i) {
        this.mode = i;
        this.dialog = ratingDialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = this.dialog;
        switch (this.mode) {
            case 0:
                int i = RatingDialog.DEFAULT_COUNT;
                ratingDialog.setRating(1);
                return;
            case 1:
                int i2 = RatingDialog.DEFAULT_COUNT;
                ratingDialog.setRating(2);
                return;
            case 2:
                int i3 = RatingDialog.DEFAULT_COUNT;
                ratingDialog.setRating(3);
                return;
            case 3:
                int i4 = RatingDialog.DEFAULT_COUNT;
                ratingDialog.setRating(4);
                return;
            case 4:
                int i5 = RatingDialog.DEFAULT_COUNT;
                ratingDialog.setRating(5);
                return;
            case 5:
                RatingDialog.shareApp(ratingDialog);
                return;
            case 6:
                RatingDialog.onRatingSubmitted(ratingDialog);
                return;
            // Any mode below 0 or above 6 lands here, so an unlisted mode closes the dialog.
            default:
                RatingDialog.dismissDialog(ratingDialog);
                return;
        }
    }
}
