/*
 * Fills a kotlinx.serialization class descriptor with two elements from the two serializers. Kind
 * 0 names them "key" and "value", and any other kind names them "first" and "second".
 */
package com.lanbetec.albums.photomanager

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class SerialDescriptorBuilderAction(val firstSerializer: KSerializer<*>, val secondSerializer: KSerializer<*>, val descriptorKind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {

        when (descriptorKind) {
            0 -> {
                // Element indexes follow call order, so the first serializer is always index 0.
                builder.element("key", firstSerializer.descriptor)
                builder.element("value", secondSerializer.descriptor)
            }
            else -> {
                builder.element("first", firstSerializer.descriptor)
                builder.element("second", secondSerializer.descriptor)

            }
        }
    }
}
