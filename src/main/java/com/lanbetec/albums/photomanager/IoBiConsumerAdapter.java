/*
 * Exposes an IOBiConsumer as a java.util.function.BiConsumer, so it can be given to APIs typed on
 * the standard interface. The caseIndex fixed at construction picks which static helper receives
 * the consumer and both arguments: 0 goes to IOBiConsumer.OooO00o, 1 to IOStream.OooOoo0, and
 * anything else to IOStream.OoooO0.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOStream;

public final class IoBiConsumerAdapter implements BiConsumer {
    public final int caseIndex;
    public final IOBiConsumer consumer;

    public IoBiConsumerAdapter(IOBiConsumer iOBiConsumer, int i) {
        this.caseIndex = i;
        this.consumer = iOBiConsumer;
    }

    public final void accept(Object obj, Object obj2) {
        int i = this.caseIndex;
        IOBiConsumer iOBiConsumer = this.consumer;
        switch (i) {
            case 0:
                IOBiConsumer.OooO00o(iOBiConsumer, obj, obj2);
                return;
            case 1:
                IOStream.OooOoo0(iOBiConsumer, obj, obj2);
                return;
            default:
                IOStream.OoooO0(iOBiConsumer, obj, obj2);
                return;
        }
    }
}
