/*
 * Wraps several unrelated computations in one Function0, so each can be passed wherever a
 * no-argument function is expected. The receiver and argument are stored untyped and cast back
 * inside invoke, so a branch paired with the wrong stored types fails with a cast exception only
 * when invoke runs. The computations are: building an enum descriptor, walking a navigator state's
 * entries for a fragment, two Http2Connection reader calls, building a JSON alternative-name map,
 * applying a naming strategy to element names, and building object and sealed descriptors. The
 * navigation constructor always selects branch 1 and keeps neither the entry nor the navigator.
 */
package com.lanbetec.albums.photomanager

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Ref

/** Holds the bodies of several small lambdas; [branch] selects the one that [invoke] runs. */
class BranchFunction(val branch: Int, val receiver: Any?, val argument: Any?) : Function0<Any?> {

    constructor(
        entry: NavBackStackEntry,
        state: NavController.NavControllerNavigatorState,
        navigator: FragmentNavigator,
        fragment: Fragment
    ) : this(1, state, fragment)

    /**
     * The parameter order is swapped on storage: the serializer becomes the receiver and the name
     * becomes the argument, which is where branches 0, 6 and 7 read them.
     */
    constructor(serialName: String, serializer: KSerializer<*>, branch: Int) : this(branch, serializer, serialName)

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                val serializer = receiver as EnumSerializer<*>
                val name = argument as String
                // An overriding descriptor wins when present. Otherwise one is built from the
                // values array in its order, with each constant added by name and false as the
                // second argument.
                val enumDescriptor = serializer.overriddenDescriptor
                if (enumDescriptor == null) {
                    val enumValues = serializer.values
                    // The element count comes from the values array, so three constants give
                    // elements 0, 1 and 2.
                    val enumDescriptor2 = EnumDescriptor(name, enumValues.size)
                    for (t in enumValues) {
                        enumDescriptor2.addElement(t.name, false)
                    }
                    return enumDescriptor2
                }
                return enumDescriptor
            }
            1 -> {
                val state = receiver as NavController.NavControllerNavigatorState
                val fragment = argument as Fragment
                // Each entry in the state's current value is passed to OooO0O0 in iteration order.
                // The toString calls run only when FragmentNavigator.OooOOO() returns true, and
                // their results are discarded.
                for (entry in state.OooO0o.value as Iterable<NavBackStackEntry>) {
                    if (FragmentNavigator.OooOOO()) {
                        Objects.toString(entry)
                        Objects.toString(fragment)
                    }
                    state.OooO0O0(entry)
                }
                return Unit
            }
            // Branches 2 and 3 only forward the stored pair to Http2Connection.ReaderRunnable and
            // return its result.
            2 -> return Http2Connection.ReaderRunnable.OooO0o(receiver as Http2Connection, argument as Http2Stream)
            3 -> return Http2Connection.ReaderRunnable.OooO0O0(receiver as Http2Connection, argument as Ref.ObjectRef<*>)
            4 -> {
                val descriptor = receiver as SerialDescriptor
                val json = argument as Json
                val namesMap = LinkedHashMap<String, Int>()
                // Enum names are matched in lower case when the configuration asks for it
                val lowercaseNames = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                // When this is null and lowercasing is off, only JsonNames aliases add keys.
                val namingStrategy = JsonNamesMapKt.OooO0o(descriptor, json)
                val count = descriptor.elementsCount
                var i = 0
                while (i < count) {
                    val annotations = descriptor.getElementAnnotations(i)
                    val arrayList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            arrayList.add(annotation)
                        }
                    }
                    // Aliases are taken only when exactly one JsonNames annotation is found, so
                    // zero or several annotations give none.
                    val jsonNamesAnnotation = if (arrayList.size == 1) arrayList[0] as JsonNames? else null
                    if (jsonNamesAnnotation != null) {
                        for (alternativeName in jsonNamesAnnotation.names) {
                            val name = if (lowercaseNames) alternativeName.lowercase(Locale.ROOT) else alternativeName
                            // Every alias maps to the element index i. For example, element 2
                            // annotated with names "a" and "b" adds a to 2 and b to 2.
                            JsonNamesMapKt.OooO00o(namesMap, descriptor, name, i)
                        }
                    }
                    // Lowercasing takes priority over the naming strategy, and when neither
                    // applies the element's own name is not added here.
                    val serialName: String? = if (lowercaseNames) {
                        descriptor.getElementName(i).lowercase(Locale.ROOT)
                    } else if (namingStrategy != null) {
                        namingStrategy.OooO00o(descriptor.getElementName(i), descriptor)
                    } else {
                        null
                    }
                    if (serialName != null) {
                        JsonNamesMapKt.OooO00o(namesMap, descriptor, serialName, i)
                    }
                    i++
                }
                // An empty result returns the shared empty map instead of the fresh LinkedHashMap.
                if (!namesMap.isEmpty()) {
                    return namesMap
                }
                return emptyMap<String, Int>()
            }
            5 -> {
                val descriptor = receiver as SerialDescriptor
                val namingStrategy = argument as JsonNamingStrategy
                // Position i holds the strategy's result for element i's name, filled in index
                // order, so the array lines up with the descriptor's element indices.
                val names = arrayOfNulls<String>(descriptor.elementsCount)
                var i2 = 0
                while (i2 < names.size) {
                    names[i2] = namingStrategy.OooO00o(descriptor.getElementName(i2), descriptor)
                    i2++
                }
                return names
            }
            // Both remaining branches build a descriptor with no type parameters under the stored
            // name and leave element setup to the builder object: branch 6 gives an OBJECT kind,
            // and any unlisted branch gives a SEALED kind.
            6 -> return buildSerialDescriptor(
                argument as String,
                StructureKind.OBJECT,
                *arrayOf<SerialDescriptor>(),
                builder = DispatchingFunction1(receiver as ObjectSerializer<*>, 16)
            )
            else -> return buildSerialDescriptor(
                argument as String,
                PolymorphicKind.SEALED,
                *arrayOf<SerialDescriptor>(),
                builder = SealedDescriptorBuilder(receiver as SealedClassSerializer<*>, 0)
            )
        }
    }
}
