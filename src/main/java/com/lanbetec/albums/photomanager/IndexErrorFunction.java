/*
 * Kotlin Function1 that always throws IndexOutOfBoundsException naming the index given at
 * construction. With index 5 the message reads "Collection doesn't contain element at index 5.".
 */
package com.lanbetec.albums.photomanager;

import kotlin.jvm.functions.Function1;

public final class IndexErrorFunction implements Function1 {
    public final int index;

    public IndexErrorFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
    }
}
