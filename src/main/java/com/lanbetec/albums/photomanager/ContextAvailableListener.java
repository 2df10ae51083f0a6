/*
 * Forwards a context-available callback, with the stored activity, to a static hook on
 * ComponentActivity or FragmentActivity chosen by the type code.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int type;
    public final ComponentActivity activity;

    public ContextAvailableListener(ComponentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void OooO00o(Context context) {
        switch (this.type) {
            case 0:
                ComponentActivity.OooO0Oo(this.activity, context);
                return;
            default:
                // Any type other than 0 needs the activity to be a FragmentActivity; otherwise the
                // cast throws ClassCastException.
                FragmentActivity.OooO((FragmentActivity) this.activity, context);
                return;
        }
    }
}
