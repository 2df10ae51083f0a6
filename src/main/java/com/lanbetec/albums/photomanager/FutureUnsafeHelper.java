/*
 * Compare-and-swap loop on an object field of an AbstractFuture, located by valueOffset through
 * sun.misc.Unsafe.
 */
package com.lanbetec.albums.photomanager;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public final class FutureUnsafeHelper {

    public static boolean casReference(Unsafe unsafe, AbstractFuture<?> abstractFuture, long valueOffset, Object before, Object after) {
        while (true) {
            if (unsafe.compareAndSwapObject(abstractFuture, valueOffset, before, after))
                return true;
            // A failed swap is retried only while the field still holds before (compared by
            // identity); once it holds anything else the result is false.
            if (unsafe.getObject(abstractFuture, valueOffset) != before)
                return false;
        }
    }
}
