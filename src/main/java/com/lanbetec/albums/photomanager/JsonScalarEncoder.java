/*
 * A Firebase ValueEncoder for JSON scalar values: encode receives the value first and the
 * ValueEncoderContext second. caseIndex 0 casts the value to String and any other value casts it
 * to Boolean before handing it to the context. A value of the wrong type fails with
 * ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonScalarEncoder implements ValueEncoder {
    public final int caseIndex;

    public JsonScalarEncoder(int i) {
        this.caseIndex = i;
    }

    public final void encode(Object obj, Object obj2) throws IOException {
        int i = this.caseIndex;
        // Reads the builder's static encoder so its class is initialized first
        ThrowingEncoder throwingEncoder = JsonDataEncoderBuilder.OooO0o0;
        switch (i) {
            case 0:
                ((ValueEncoderContext) obj2).OooO0o0((String) obj);
                return;
            default:
                ((ValueEncoderContext) obj2).OooO0oO((Boolean) obj);
                return;
        }
    }
}
