package app.learn

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import russian.english.translator.ui.activity.LearnActivity

class DeferredAction(val source: Any, val kind: Int, val extra: Any) : () -> Any? {

    /**
     * Kind 0 finishes the learn activity, kind 1 builds or returns an enum descriptor, and every
     * other kind collects JSON alternative names.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val backCallback = source as ExitBackCallback
                // Re-enabling the back callback before finish lets a repeated back press reach
                // this handler again instead of the default behaviour.
                backCallback.isEnabled = true
                val activity = extra as LearnActivity
                activity.finish()
                return kotlin.Unit
            }
            1 -> {
                val serializer = source as EnumSerializer<*>
                var descriptor = serializer.overriddenDescriptor
                // An overridden descriptor wins; otherwise one is built with an element per enum
                // constant, in declaration order, each marked as not optional.
                if (descriptor == null) {
                    val values = serializer.values
                    val size = values.size
                    // Here extra is the serial name of the enum, not an activity.
                    val activity = extra as String
                    val flags = EnumDescriptor(activity, size)
                    val arr = values
                    for (value in arr) {
                        val e = value
                        flags.addElement(e.name, false)
                    }
                    descriptor = flags
                }
                return descriptor
            }
            else -> {
                // Collects the names declared with @JsonNames and rejects names used twice
                val map: MutableMap<String, Int> = LinkedHashMap()
                (source as SerialDescriptor).namingStrategy(extra as Json)
                val i = (source as SerialDescriptor).elementsCount
                var index = 0
                while (index < i) {
                    val it = (source as SerialDescriptor).getElementAnnotations(index)
                    val matches: MutableList<JsonNames> = ArrayList()
                    val set = it
                    for (annotation in set) {
                        if (annotation is JsonNames) {
                            matches.add(annotation)
                        }
                    }
                    // Only an element carrying exactly one JsonNames annotation counts; with none
                    // or several, its names are skipped.
                    val alt = if (matches.size == 1) matches[0] else null
                    if (alt != null) {
                        val s = alt.names
                        run {
                            val names = s
                            if (names != null) {
                                for (element in names) {
                                    val name = element
                                    var thatDescription = if ((source as SerialDescriptor).kind == SerialKind.ENUM) "enum value" else "property"
                                    // A name already mapped to an earlier element is rejected,
                                    // even when the two elements share the same name list, so each
                                    // alternative name maps to exactly one index.
                                    if (map.containsKey(name)) {
                                        val duplicate = name
                                        val entity = thatDescription
                                        val elementName = (source as SerialDescriptor).getElementName(index)
                                        val otherEntity = thatDescription
                                        val existingIndex = map.getValue(name)
                                        val existingName = (source as SerialDescriptor).getElementName(existingIndex)
                                        val owner = source as SerialDescriptor
                                        throw SerializationException(("" + "The suggested name '" + duplicate + "' for " + entity + " " + elementName + " is already one of the names for " + otherEntity + " " + existingName + " in " + owner))
                                    }
                                    map[name] = index
                                }
                            }
                        }
                    }
                    ++index
                }
                // An empty map collapses to the shared empty instance, so callers must not mutate
                // the result.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
