package app.parsing

import binding.ContextHolder
import div.DivGroup
import div.DivParent
import errors.ErrorContext
import exceptions.ErrorType
import exceptions.ParsingError
import model.SelectionData
import path.PathContext
import security.ListSource
import security.ParserHolder
import security.ParsingScope
import selection.SelectionHolder
import serialization.DeserializeInput
import serialization.Deserializer
import util.ChildContexts
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Deferred task; [kind] selects which work is done with the three captured values.
 */
class DivTaskLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Each branch casts first, second and third to fixed types; a kind paired with values of other
     * types throws ClassCastException at invoke time, not at construction. Any kind outside 0 to 5
     * runs the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val p0 = first as ParserHolder
            val p1 = second as ListSource
            val p2 = third as ParsingScope
            // Unlike kind 5, a null resolver here throws instead of falling back to the input
            // list.
            p0.resolver!!.resolve(p2.origin.name, p1.values())
        }
        1 -> {
            val p0 = first as DivGroup
            val p1 = second as ContextHolder
            val p2 = third as PathContext
            val list = p0.group.children
            list.mapIndexed { indexIteration, item ->
                val parent = item.div
                // The child context carries the child's position, so two children with the same
                // path still get distinct contexts.
                val context1 = ChildContexts.createChild(parent.resolvePath(), indexIteration, p2)
                Triple(parent, p1, context1)
            }
        }
        2 -> {
            val p0 = first as DivParent
            val p1 = second as ContextHolder
            val p2 = third as PathContext
            // Pages whose page is null are dropped, so the result can be shorter than pages.
            p0.container.pages.mapNotNull { item ->
                val parent = item.page
                if (parent != null) {
                    // The path falls back from id to fallbackId and then to an empty string, so
                    // append never receives null.
                    var parentPath = p0.container.id
                    if (parentPath == null) {
                        parentPath = p0.container.fallbackId
                        if (parentPath == null) {
                            parentPath = ""
                        }
                    }
                    val context1 = p2.append(parentPath, item.pageId)
                    Triple(parent, p1, context1)
                } else {
                    null
                }
            }
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val p0 = first as (Any?) -> Any?
            val p1 = second as Deserializer
            val p2 = third as DeserializeInput
            // The deserialized value goes only to the callback; the task itself always returns
            // Unit.
            p0(p1.deserialize(p2))
            Unit
        }
        4 -> {
            val p0 = first as ErrorContext
            val p1 = second as ContextHolder
            val p2 = third as PathContext
            val reporter = p0.errorCollectors.reporterFor(p1.view.dataTag, p1.view.divData)
            reporter.report(ParsingError(ErrorType.MISSING_VALUE, "Value for key 'id' at path '${p2.asString()}' is missing"))
            Unit
        }
        5 -> {
            val p0 = first as ParserHolder
            @Suppress("UNCHECKED_CAST")
            val p1 = second as List<Certificate>
            val p2 = third as String
            // With no resolver the input list passes through unchanged, and every element must be
            // an X509Certificate or the cast below throws.
            val certificates = p0.resolver?.resolve(p2, p1) ?: p1
            certificates.map { it ->
                it as X509Certificate
            }
        }
        else -> {
            val p0 = first as SelectionHolder
            val p1 = second as SelectionData
            @Suppress("UNCHECKED_CAST")
            val p2 = third as List<X509Certificate>
            p0.selector.select(p0.target, p1.id, p2, "selection", null)
            Unit
        }
    }

}
