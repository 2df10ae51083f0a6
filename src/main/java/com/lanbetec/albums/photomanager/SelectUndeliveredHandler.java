/*
 * Kotlin Function3 built for a select on a BufferedChannel. Its three arguments are ignored when
 * it is invoked. It passes the channel's OooOo00 field, the held element and the select's
 * coroutine context to OnUndeliveredElementKt.OooO00o, unless the element is the
 * BufferedChannelKt.OooOO0o marker. It returns Unit in every case.
 */
package com.lanbetec.albums.photomanager;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.selects.SelectInstance;

public final class SelectUndeliveredHandler implements Function3 {
    public final Object element;
    public final BufferedChannel channel;
    public final SelectInstance select;

    public SelectUndeliveredHandler(Object obj, BufferedChannel bufferedChannel, SelectInstance selectInstance) {
        this.element = obj;
        this.channel = bufferedChannel;
        this.select = selectInstance;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.OooOo0O;
        // The identity check keeps the marker object from ever being handed on as though it were a
        // real element.
        if (this.element != BufferedChannelKt.OooOO0o) {
            OnUndeliveredElementKt.OooO00o(this.channel.OooOo00, this.element, this.select.getContext());
        }
        // Function3 must return an object, so Unit.INSTANCE stands in for no result.
        return Unit.INSTANCE;
    }
}
