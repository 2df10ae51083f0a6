/*
 * An IOConsumer whose accept passes its argument, together with the two stored objects, to a
 * static helper. caseIndex decides how first and second are cast: as two IOConsumers, as an
 * IOConsumer plus an IOFunction, or as an IOFunction plus a plain Consumer. A wrong pairing fails
 * with ClassCastException only when accept runs.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class IoConsumerCombiner implements IOConsumer {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public IoConsumerCombiner(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void accept(Object obj) {
        int i = this.caseIndex;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                IOConsumer.OooO0OO((IOConsumer) obj2, (IOConsumer) this.second, obj);
                return;
            case 1:
                IOFunction.OooOOOO((IOFunction) this.second, (IOConsumer) obj2, obj);
                return;
            default:
                IOFunction.OooO0o((IOFunction) obj2, (Consumer) this.second, obj);
                return;
        }
    }

    /**
     * Always builds case 1. It stores the function in second and the consumer in first, so that
     * the casts in accept line up.
     */
    public IoConsumerCombiner(IOFunction iOFunction, IOConsumer iOConsumer) {
        this.caseIndex = 1;
        this.second = iOFunction;
        this.first = iOConsumer;
    }
}
