/*
 * Acts as a one-argument Kotlin callback for RecycleBinActivity, with two behaviors picked by
 * variant. Variant 0 forwards an Integer count to onCountChanged. Any other value treats the
 * argument as a Boolean and, when it is true, calls loadTrashedItems and observes the result with
 * an ActivityObserver built with 3. Both paths return Unit.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.RecycleBinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecycleBinFunction implements Function1 {
    public final int variant;
    public final RecycleBinActivity activity;

    public RecycleBinFunction(RecycleBinActivity recycleBinActivity, int i) {
        this.variant = i;
        this.activity = recycleBinActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Unboxing to int means a null argument would throw NullPointerException before
                // onCountChanged is reached.
                int intValue = (Integer) obj;
                RecycleBinActivity recycleBinActivity = this.activity;
                RecycleBinActivity.Companion companion = RecycleBinActivity.Companion;
                recycleBinActivity.onCountChanged(intValue);
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                RecycleBinActivity recycleBinActivity2 = this.activity;
                RecycleBinActivity.Companion companion2 = RecycleBinActivity.Companion;
                // The Boolean is unboxed in the test, so null would throw, and false simply
                // returns Unit with no load.
                if (bool) {
                    RecycleBinActivity recycleBinActivity3 = this.activity;
                    // Each true value starts a fresh load and registers another observer, with the
                    // activity serving as both the load argument and the observe owner.
                    recycleBinActivity3.loadTrashedItems(recycleBinActivity3).observe(this.activity, new ActivityObserver(this.activity, 3));
                }
                return Unit.INSTANCE;
        }
    }
}
