/*
 * A stateless IOIntConsumer that passes each int straight to IOIntConsumer.OooO0Oo.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOIntConsumer;

public final class IoIntConsumerAdapter implements IOIntConsumer {
    public final void accept(int i) {
        IOIntConsumer.OooO0Oo(i);
    }
}
