/*
 * Relays each lifecycle event, with its owner, to a static handler on ComponentActivity that is
 * picked once at construction. Kind 0 goes to OooO0oO and every other kind goes to OooO0oo. Both
 * handlers receive the stored activity first.
 */
package com.lanbetec.albums.photomanager;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Forwards lifecycle events to the activity; the handler is selected by {@code kind}. */
public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final ComponentActivity activity;

    /**
     * The id is stored unchanged as kind, and all values other than 0 select the same handler, so
     * ids 1 and 7 behave alike.
     */
    public ActivityLifecycleObserver(ComponentActivity activity, int id) {
        this.kind = id;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ComponentActivity.OooO0oO(activity, lifecycleOwner, event);
                break;
            default:
                ComponentActivity.OooO0oo(activity, lifecycleOwner, event);
                break;
        }
    }
}
