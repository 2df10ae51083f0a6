/*
 * Supplies an ObjectEncoder that never produces output: each call to encode throws
 * EncodingException, naming the canonical class of the value it was given.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

// Fallback encoder that rejects every type it is given
public final class ThrowingEncoder implements ObjectEncoder {
    public final int variant;

    public ThrowingEncoder(int i) {
        this.variant = i;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // Both branches throw the same message, so the variant does not change the behavior. A
        // null obj throws NullPointerException from getClass instead. For anonymous or local
        // classes, getCanonicalName returns null, so the message then ends in null.
        switch (this.variant) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
