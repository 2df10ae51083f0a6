/*
 * Adapts an IOIterator to two Commons IO functional interfaces: as a boolean supplier it answers
 * hasNext, and as a supplier it returns next. Call getAsBoolean before each get, because get
 * advances the iterator.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IOSupplier;

public final class IteratorSupplier implements IOSupplier, IOBooleanSupplier {
    public final IOIterator iterator;

    public IteratorSupplier(IOIterator iOIterator) {
        this.iterator = iOIterator;
    }

    @Override
    public Object get() throws IOException {
        return this.iterator.next();
    }

    @Override
    public boolean getAsBoolean() throws IOException {
        return this.iterator.hasNext();
    }
}
