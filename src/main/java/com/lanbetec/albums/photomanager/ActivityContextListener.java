/*
 * Routes the context-available callback to one of two static hooks chosen by kind. Kind 0 calls
 * ComponentActivity.OooO0o0. Every other kind casts the held activity to FragmentActivity and
 * calls FragmentActivity.OooOO0. Both hooks receive the held activity and the activity passed to
 * the callback.
 */
package com.lanbetec.albums.photomanager;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

/** Forwards context availability to the activity; the handler is selected by {@code kind}. */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityContextListener(ComponentActivity activity, int id) {
        this.kind = id;
        this.activity = activity;
    }

    /**
     * Any kind other than 0 requires the held activity to be a FragmentActivity, otherwise the
     * cast throws ClassCastException.
     */
    @Override
    public final void OooO00o(ComponentActivity activity) {
        switch (this.kind) {
            case 0:
                ComponentActivity.OooO0o0(this.activity, activity);
                break;
            default:
                FragmentActivity.OooOO0((FragmentActivity) this.activity, activity);
                break;
        }
    }
}
