/*
 * Supplies three lazily computed values for a PluginGeneratedSerialDescriptor, chosen by variant
 * when invoke runs. Variant 0 asks the descriptor's OooO0O0 serializer for OooO0o0, or returns
 * PluginHelperInterfacesKt.OooO00o when that serializer is null. Variant 1 turns the serializer's
 * OooO0Oo array into a list of their descriptors and passes it to Platform_commonKt.OooO0O0. Any
 * other value reads the array held in the descriptor's OooOO0 Lazy and passes it, with the
 * descriptor, to PluginGeneratedSerialDescriptorKt.OooO00o.
 */
package com.lanbetec.albums.photomanager;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerializerFunction implements Function0 {
    // Selects which lazy value is computed
    public final int variant;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerializerFunction(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.variant = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ArrayList arrayList;
        switch (this.variant) {
            case 0:
                GeneratedSerializer generatedSerializer = this.descriptor.OooO0O0;
                return generatedSerializer != null ? generatedSerializer.OooO0o0() : PluginHelperInterfacesKt.OooO00o;
            case 1:
                GeneratedSerializer generatedSerializer2 = this.descriptor.OooO0O0;
                if (generatedSerializer2 != null) {
                    KSerializer[] serializers = generatedSerializer2.OooO0Oo();
                    // The list is sized to the array length, so it fills without regrowing and
                    // keeps the serializers in array order. For example, three serializers give a
                    // list of their three descriptors.
                    arrayList = new ArrayList(serializers.length);
                    for (KSerializer kSerializer : serializers) {
                        arrayList.add(kSerializer.getDescriptor());
                    }
                } else {
                    // When there is no serializer, null rather than an empty list is passed on, so
                    // the callee can tell the two cases apart.
                    arrayList = null;
                }
                return Platform_commonKt.OooO0O0(arrayList);
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor2 = this.descriptor;
                // getValue computes the Lazy on first use and returns the cached value afterwards.
                // That value must be a SerialDescriptor array, or the cast throws.
                return PluginGeneratedSerialDescriptorKt.OooO00o(pluginGeneratedSerialDescriptor2, (SerialDescriptor[]) ((Lazy) pluginGeneratedSerialDescriptor2.OooOO0).getValue());
        }
    }
}
