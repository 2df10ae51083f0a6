/*
 * Wraps one object and serves it in two roles. As a Firebase ComponentFactory, create ignores the
 * container and returns that same object on every call. As an IOPredicate, test hands the object
 * and the tested value, in that order, to IOPredicate.OooOOOo.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import org.apache.commons.io.function.IOPredicate;

/** Always supplies the same instance; as a predicate, matches values equal to it. */
public final class ConstantComponentFactory implements ComponentFactory, IOPredicate {
    public final Object instance;

    public ConstantComponentFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return this.instance;
    }

    @Override
    public boolean test(Object value) {
        return IOPredicate.OooOOOo(this.instance, value);
    }
}
