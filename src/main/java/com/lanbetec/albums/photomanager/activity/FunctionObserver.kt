/*
 * Adapts a DispatchingFunction1 to a lifecycle Observer so it can receive each changed value.
 * Equality and hash code follow the wrapped function, so two wrappers around one function count as
 * the same observer.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.lifecycle.Observer
import com.lanbetec.albums.photomanager.DispatchingFunction1

/**
 * [Observer] that forwards each value to the wrapped [DispatchingFunction1].
 */
internal class FunctionObserver(private val function: DispatchingFunction1) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is FunctionObserver) function == other.function
        else false

    override fun hashCode(): Int = function.hashCode()
}
