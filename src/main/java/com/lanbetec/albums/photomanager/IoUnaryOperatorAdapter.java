/*
 * Exposes an IOUnaryOperator as a java.util.function.UnaryOperator. Each apply passes the operand
 * first and then the operator to IOUnaryOperator.OooOo0o and returns its result.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;

public final class IoUnaryOperatorAdapter implements UnaryOperator {
    public final IOUnaryOperator operator;

    public IoUnaryOperatorAdapter(IOUnaryOperator iOUnaryOperator) {
        this.operator = iOUnaryOperator;
    }

    public final Object apply(Object obj) {
        return IOUnaryOperator.OooOo0o(obj, this.operator);
    }
}
