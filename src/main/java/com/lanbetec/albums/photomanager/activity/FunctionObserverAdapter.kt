/*
 * Wraps a DispatchingFunction1 as a LiveData Observer and forwards each changed value to it.
 * Equality and hashCode come from the wrapped handler, so two adapters around the same handler
 * compare equal. This lets removeObserver match an adapter created separately.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.lifecycle.Observer
import com.lanbetec.albums.photomanager.DispatchingFunction1
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val handler: DispatchingFunction1
) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return handler == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = handler
}
