/*
 * Acts as a one-argument function whose job depends on `kind`. Kind 0 fills a
 * `ClassSerialDescriptorBuilder` with elements named "first", "second" and "third", taken from the
 * three descriptors the `TripleSerializer` holds, and returns `Unit`. Other kinds render a
 * `KTypeProjection` as a string. A null variance gives "*"; otherwise the type's text is prefixed
 * with "in " or "out ", or left as it is when the projection is invariant.
 */
package com.lanbetec.albums.photomanager

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

class TypeDescriptorFunction(val target: Any, val kind: Int) : Function1<Any?, Any?>{

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val serializer = target as TripleSerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                // The call order sets the element indices: "first" is 0, "second" is 1 and "third"
                // is 2.
                builder.element("first", serializer.OooO00o.descriptor)
                builder.element("second", serializer.OooO0O0.descriptor)
                builder.element("third", serializer.OooO0OO.descriptor)
                return Unit
            }
            else -> {
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                val type: KType? = projection.type
                var s: String
                // A star projection has a null variance, so it prints "*" and its type is never
                // read.
                if (variance == null) {
                    s = "*"
                } else {
                    val impl = type as? TypeReference
                    // A `TypeReference` is rendered through `OooO0OO(true)`; any other type uses
                    // `toString()`.
                    s = impl?.OooO0OO(true) ?: type.toString()
                    when (variance) {
                        // Invariant projections keep the bare text; for example, an `IN`
                        // projection whose type renders as "T" yields "in T".
                        KVariance.INVARIANT -> {
                        }
                        KVariance.IN -> {
                            s = "in $s"
                        }
                        KVariance.OUT -> {
                            s = "out $s"
                        }
                    }
                }
                return s
            }
        }
    }
}
