/*
 * Builds a new insertion-ordered map on each invocation, keyed by each CharDirectionality entry's
 * value field and holding the entry itself.
 */
package com.lanbetec.albums.photomanager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class CharDirectionalityMapSupplier implements Function0 {
    @Override
    public final Object invoke() {
        EnumEntries entries = CharDirectionality.OooOOoo;
        int capacity = MapsKt.OooO0o0(CollectionsKt.OooOOO0(entries, 10));
        // The computed capacity is raised to at least 16, so a result of 3 still gives an initial
        // capacity of 16.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map destination = new LinkedHashMap<>(initialCapacity);
        // Maps each directionality's value to its enum entry.
        for (Object element : (AbstractList) entries) {
            // If two entries share a value, the later entry replaces the earlier one, because the
            // loop follows enum order.
            destination.put(((CharDirectionality) element).OooOOOo, element);
        }
        return destination;
    }
}
