/*
 * Runs one of several deferred jobs chosen by the integer kind, casting the three captured values
 * to the types that job expects, so a mismatched pairing throws ClassCastException only when
 * invoked. Jobs cover cleaning certificate chains through a pinner, building (div, context, path)
 * triples for group children and pager pages, passing a deserialized value to a callback,
 * reporting a missing id, and handing certificates to a selector.
 */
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
import security.CertificatePinner
import security.PinningScope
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
     * Any kind other than 0 through 5 falls to the else branch, not only 6.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val pinner = first as CertificatePinner
            val handshake = second as ListSource
            val scope = third as PinningScope
            // Unlike kind 5, a null cleaner here throws instead of falling back to the input
            // list.
            pinner.chainCleaner!!.clean(scope.origin.name, handshake.values())
        }
        1 -> {
            val group = first as DivGroup
            val context = second as ContextHolder
            val path = third as PathContext
            // Each child's path combines its own resolved path with its index in the children
            // list, so the third child gets index 2.
            group.group.children.mapIndexed { index, item ->
                val child = item.div
                val childPath = ChildContexts.createChild(child.resolvePath(), index, path)
                Triple(child, context, childPath)
            }
        }
        2 -> {
            val pager = first as DivParent
            val context = second as ContextHolder
            val path = third as PathContext
            // Items whose page is null are dropped, so the result can be shorter than the pages
            // list.
            pager.container.pages.mapNotNull { item ->
                val page = item.page
                if (page != null) {
                    // The id falls back to fallbackId and then to an empty string, so with both
                    // null the path segment is built from "".
                    var pagerId = pager.container.id
                    if (pagerId == null) {
                        pagerId = pager.container.fallbackId
                        if (pagerId == null) {
                            pagerId = ""
                        }
                    }
                    val pagePath = path.append(pagerId, item.pageId)
                    Triple(page, context, pagePath)
                } else {
                    null
                }
            }
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val callback = first as (Any?) -> Any?
            val deserializer = second as Deserializer
            val input = third as DeserializeInput
            // The callback's return value is discarded and invoke yields Unit.
            callback(deserializer.deserialize(input))
            Unit
        }
        4 -> {
            val errors = first as ErrorContext
            val context = second as ContextHolder
            val path = third as PathContext
            // The reporter is looked up by the view's dataTag together with its divData.
            val reporter = errors.errorCollectors.reporterFor(context.view.dataTag, context.view.divData)
            reporter.report(ParsingError(ErrorType.MISSING_VALUE, "Value for key 'id' at path '${path.asString()}' is missing"))
            Unit
        }
        5 -> {
            val pinner = first as CertificatePinner
            @Suppress("UNCHECKED_CAST")
            val peerCertificates = second as List<Certificate>
            val host = third as String
            // With no cleaner the input list passes through unchanged, and every element must be
            // an X509Certificate or the cast below throws.
            val certificates = pinner.chainCleaner?.clean(host, peerCertificates) ?: peerCertificates
            // Every element, cleaned or passed through, is cast, so a non-X509 entry throws here.
            certificates.map {
                it as X509Certificate
            }
        }
        else -> {
            val selection = first as SelectionHolder
            val selectionData = second as SelectionData
            @Suppress("UNCHECKED_CAST")
            val certificates = third as List<X509Certificate>
            // The select result is discarded, and the label and trailing null are fixed for every
            // call.
            selection.selector.select(selection.target, selectionData.id, certificates, "selection", null)
            Unit
        }
    }

}
