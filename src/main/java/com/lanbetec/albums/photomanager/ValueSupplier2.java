/*
 * Function0 that computes a value from the stored list when invoked, with type choosing how. Types
 * 0 and 1 pass the whole list to the Handshake.Companion methods OooO0O0 and OooO00o, while every
 * other type reads element 0 as a KType and returns its OooO0Oo() result.
 */
package com.lanbetec.albums.photomanager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

import okhttp3.Handshake;

public final class ValueSupplier2 implements Function0 {
    public final List items;
    public final int type;

    public ValueSupplier2(List list, int i) {
        this.type = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ((Handshake.Companion) null).OooO0O0(this.items);
            case 1:
                return ((Handshake.Companion) null).OooO00o(this.items);
            case 2:
                SerializerCache<? extends Object> serializerCache = SerializersCacheKt.OooO00o;
                // The list must hold at least one element, or get(0) throws
                // IndexOutOfBoundsException.
                return ((KType) this.items.get(0)).OooO0Oo();
            default:
                SerializerCache<? extends Object> serializerCache2 = SerializersCacheKt.OooO00o;
                return ((KType) this.items.get(0)).OooO0Oo();
        }
    }
}
