/*
 * Routes a click to one of three date picker actions, chosen by the int given at construction: 0
 * passes the picker and the view to the static MaterialDatePicker.OooO0O0, 1 calls the positive
 * button handler, and any other value calls the negative one.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int actionType;
    public final MaterialDatePicker datePicker;

    public DatePickerClickListener(MaterialDatePicker materialDatePicker, int i) {
        this.actionType = i;
        this.datePicker = materialDatePicker;
    }

    @Override
    public final void onClick(View view) {
        // Any value besides 0 and 1, including negatives, takes the negative-button path.
        switch (this.actionType) {
            case 0:
                MaterialDatePicker.OooO0O0(this.datePicker, view);
                return;
            case 1:
                this.datePicker.onPositiveButtonClick(view);
                return;
            default:
                this.datePicker.onNegativeButtonClick(view);
                return;
        }
    }
}
