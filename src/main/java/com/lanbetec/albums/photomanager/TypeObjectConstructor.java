/*
 * Gson ObjectConstructor that builds instances for the stored Type with one of two static
 * ConstructorConstructor helpers, picked by selector: 0 uses OooOOO0, any other value OooO0o. Each
 * construct call passes the same Type to the helper again.
 */
package com.lanbetec.albums.photomanager;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeObjectConstructor implements ObjectConstructor {
    public final int selector;
    public final Type type;

    public TypeObjectConstructor(int i, Type type) {
        this.selector = i;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.selector) {
            case 0:
                return ConstructorConstructor.OooOOO0(this.type);
            default:
                return ConstructorConstructor.OooO0o(this.type);
        }
    }
}
