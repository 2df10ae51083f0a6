/*
 * Folds coroutine context elements into a result context. A copyable thread context element is
 * merged with any element of the same key still left in ref's context, and that key is removed
 * from ref. An unmatched element is added as is, or as its Ooooo00() result when copyValues is
 * set. Non-copyable elements are added unchanged.
 */
package com.lanbetec.albums.photomanager

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

class ThreadContextMerger(
    val ref: Ref.ObjectRef<CoroutineContext>,
    val copyValues: Boolean
) : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element is CopyableThreadContextElement<*>) {
            // Elements also present in the leftover context are removed from it and merged
            val inherited = ref.element[element.key]
            return if (inherited == null) {
                result.plus(if (copyValues) (element.Ooooo00() as CopyableThreadContextElement<*>) else (element as CopyableThreadContextElement<*>))
            } else {
                val original = ref.element
                ref.element = original.minusKey(element.key)
                result.plus((element as CopyableThreadContextElement<*>).o00o0O(inherited))
            }
        }
        return result.plus(element)
    }
}
