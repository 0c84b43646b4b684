/*
 * Predicate matching a Language by code against the stored one. Every kind compares the same way,
 * and a non-Language argument throws ClassCastException.
 */
package app.learn

import app.language.Language

class LanguageCodeMatcher(
    private val languageItem: Language,
    private val kind: Int,
) : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return when (kind) {
            0 -> {
                (it as Language).code == languageItem.code
            }

            else -> {
                (it as Language).code == languageItem.code
            }
        }
    }
}
