/*
 * Zero-argument function with two unrelated jobs, chosen by the constructor that built it. Mode 0
 * builds an array of serial descriptors, one per index. Mode 1 forwards an HTTP/2 connection, an
 * int and a list to Http2Connection.OooO00o. The number, source and payload fields change meaning
 * with the mode.
 */
package com.lanbetec.albums.photomanager;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

public final class DescriptorOrConnectionSupplier implements Function0 {
    public final int mode;
    public final int number;
    public final Object source;
    public final Object payload;

    /**
     * Mode 0: number is the array size, source the base name, and payload the enum descriptor
     * whose OooO0o0 entries supply the suffixes.
     */
    public DescriptorOrConnectionSupplier(int i, String str, EnumDescriptor enumDescriptor) {
        this.mode = 0;
        this.number = i;
        this.source = str;
        this.payload = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            String str = (String) this.source;
            EnumDescriptor enumDescriptor = (EnumDescriptor) this.payload;
            SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.number];
            for (int i = 0; i < serialDescriptorArr.length; i++) {
                // Each name joins source and the i-th OooO0o0 entry with a dot: "Color" and "RED"
                // give "Color.RED", with no child descriptors. If number exceeds the length of
                // OooO0o0, the loop throws ArrayIndexOutOfBoundsException.
                serialDescriptorArr[i] = SerialDescriptorsKt.OooO0o0(str + '.' + enumDescriptor.OooO0o0[i], StructureKind.OBJECT.OooO00o, new SerialDescriptor[0]);
            }
            return serialDescriptorArr;
        }
        return Http2Connection.OooO00o((Http2Connection) this.source, this.number, (List) this.payload);
    }

    /**
     * Mode 1: source is the connection, and number and payload are passed unchanged as the int and
     * list.
     */
    public DescriptorOrConnectionSupplier(Http2Connection http2Connection, int i, List list) {
        this.mode = 1;
        this.source = http2Connection;
        this.number = i;
        this.payload = list;
    }
}
