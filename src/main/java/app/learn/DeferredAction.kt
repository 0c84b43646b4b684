/*
 * Bundles a source object, a kind code and an extra object into a no-argument function, so a
 * caller can hold the work and run it later. ExitBackCallback builds kind 0 with itself as source
 * and the LearnActivity as extra. It hands that action to the ad listeners or runs it directly.
 * Any other kind expects a SerialDescriptor as source and a Json instance as extra. It walks the
 * descriptor's elements and returns a map from each alternative name to the index of the element
 * that declares it.
 */
package app.learn

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import russian.english.translator.ui.activity.LearnActivity

/**
 * The fields are not checked at construction; the casts in invoke throw ClassCastException when
 * source and extra do not fit the kind.
 */
class DeferredAction(val source: Any, val kind: Int, val extra: Any) : () -> Any? {

    /**
     * Kind 0 finishes the learn activity; every other kind collects JSON alternative names.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val backCallback = source as ExitBackCallback
                // Disabling the back callback before finish lets a repeated back press take the
                // default behaviour instead of reaching this handler again.
                backCallback.isEnabled = false
                val activity = extra as LearnActivity
                activity.finish()
                // Returning Unit satisfies the () -> Any? contract, so callers of kind 0 get no
                // useful value.
                return kotlin.Unit
            }
            else -> {
                // Collects the names declared with @JsonNames and rejects names used twice
                val map: MutableMap<String, Int> = LinkedHashMap()
                (extra as Json).configuration.namingStrategy
                val elementCount = (source as SerialDescriptor).elementsCount
                var index = 0
                while (index < elementCount) {
                    val annotations = (source as SerialDescriptor).getElementAnnotations(index)
                    val matches: MutableList<JsonNames> = ArrayList()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            matches.add(annotation)
                        }
                    }
                    // Only an element carrying exactly one @JsonNames annotation adds names; zero
                    // or several are skipped.
                    val alt = if (matches.size == 1) matches[0] else null
                    if (alt != null) {
                        val names = alt.names
                        run {
                            if (names != null) {
                                for (name in names) {
                                    // The description only feeds the error message: "enum value"
                                    // for ENUM descriptors, "property" otherwise.
                                    var thatDescription = if ((source as SerialDescriptor).kind == SerialKind.ENUM) "enum value" else "property"
                                    // Example: element 0 declares "id" and element 2 declares "id"
                                    // too; at index 2 the map already holds id to 0, so this
                                    // throws naming elements 2 and 0. A name repeated within one
                                    // annotation also throws, naming the same element twice.
                                    if (map.containsKey(name)) {
                                        val elementName = (source as SerialDescriptor).getElementName(index)
                                        val existingIndex = map.getValue(name)
                                        val existingName = (source as SerialDescriptor).getElementName(existingIndex)
                                        throw SerializationException(("" + "The suggested name '" + name + "' for " + thatDescription + " " + elementName + " is already one of the names for " + thatDescription + " " + existingName + " in " + source))
                                    }
                                    map[name] = index
                                }
                            }
                        }
                    }
                    ++index
                }
                // Names reach the map in declaration order because it is a LinkedHashMap; with no
                // names an empty map is returned.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
