/*
 * Exposes an IOSpliterator through Commons IO functional interfaces. apply casts its argument to
 * an IOConsumer, forwards it to tryAdvance and returns the boxed boolean result; get returns the
 * result of trySplit. An argument that is not an IOConsumer fails with a ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.function.IOSupplier;

public final class SpliteratorAdapter implements IOFunction, IOSupplier {
    public final IOSpliterator spliterator;

    public SpliteratorAdapter(IOSpliterator iOSpliterator) {
        this.spliterator = iOSpliterator;
    }

    @Override
    public Object apply(Object obj) {
        return this.spliterator.tryAdvance((IOConsumer) obj);
    }

    @Override
    public Object get() {
        return this.spliterator.trySplit();
    }
}
