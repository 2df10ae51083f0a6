/*
 * Adapts a DispatchingFunction1 to a lifecycle Observer that passes every changed value to it.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.lifecycle.Observer

import com.lanbetec.albums.photomanager.DispatchingFunction1

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val captured: DispatchingFunction1) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = captured

    override fun onChanged(value: Any?) {
        captured.invoke(value)
    }

    /**
     * Equality and hashCode both depend only on the wrapped function, so two adapters around one
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && captured == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return captured.hashCode()
    }
}
