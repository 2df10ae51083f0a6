/*
 * Performs one action on the held view, fixed by kind. Kind 0 passes the view to
 * BottomAppBar.OooO00o and kind 1 to DateSelector.OooO0o. Any other kind asks the view's input
 * method manager to show the soft keyboard for that view.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;

/** Runnable acting on a view; the action is selected by {@code kind}. */
public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final View view;

    public SwitchingRunnable(int id, View view) {
        this.kind = id;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BottomAppBar.OooO00o(this.view);
                break;
            case 1:
                DateSelector.OooO0o(this.view);
                break;
            default:
                View view = this.view;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
        }
    }
}
