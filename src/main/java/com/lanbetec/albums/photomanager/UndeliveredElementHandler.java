/*
 * Kotlin Function3 that passes the held handler and element, with the coroutine context taken from
 * its third argument, to OnUndeliveredElementKt.OooO00o. It returns Unit. Unlike
 * SelectUndeliveredHandler, it does not check for a marker element.
 */
package com.lanbetec.albums.photomanager;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class UndeliveredElementHandler implements Function3 {
    public final Object element;
    public final Function1 handler;

    public UndeliveredElementHandler(Object obj, Function1 function1) {
        this.handler = function1;
        this.element = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.OooOo0O;
        // The first two arguments are ignored, and the third must be a CoroutineContext or the
        // cast throws ClassCastException.
        OnUndeliveredElementKt.OooO00o(this.handler, this.element, (CoroutineContext) obj3);
        return Unit.INSTANCE;
    }
}
