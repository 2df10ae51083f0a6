/*
 * Wraps three actions on a Room InvalidationTracker as a no-argument Kotlin function, chosen by
 * variant. Variant 0 calls OooO0OO and variant 1 calls OooO00o on the tracker's AutoCloser when it
 * has one; both return Unit. Any other value returns a Boolean computed from the tracker's OooO00o
 * object.
 */
package com.lanbetec.albums.photomanager;

import androidx.room.InvalidationTracker;
import androidx.room.support.AutoCloser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackerFunction implements Function0 {
    // Selects which of the merged callbacks runs
    public final int variant;
    public final InvalidationTracker tracker;

    public TrackerFunction(InvalidationTracker invalidationTracker, int i) {
        this.variant = i;
        this.tracker = invalidationTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                InvalidationTracker invalidationTracker = this.tracker;
                AutoCloser autoCloser = invalidationTracker.OooO0oo;
                // When the tracker has no AutoCloser, variants 0 and 1 do nothing but return Unit.
                if (autoCloser != null) {
                    autoCloser.OooO0OO();
                }
                return Unit.INSTANCE;
            case 1:
                InvalidationTracker invalidationTracker3 = this.tracker;
                AutoCloser autoCloser2 = invalidationTracker3.OooO0oo;
                if (autoCloser2 != null) {
                    autoCloser2.OooO00o();
                }
                return Unit.INSTANCE;
            default:
                InvalidationTracker invalidationTracker4 = this.tracker;
                // The result is true unless the object is in compatibility mode and isOpenInternal
                // returns false. For example, compatibility mode with isOpenInternal false gives
                // false, while non-compatibility mode gives true without calling isOpenInternal.
                return !invalidationTracker4.OooO00o.inCompatibilityMode() || invalidationTracker4.OooO00o.isOpenInternal$room_runtime();
        }
    }
}
