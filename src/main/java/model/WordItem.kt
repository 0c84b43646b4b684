package model

import java.io.Serializable

/** A dictionary word of a translation, as shown in the word list. */
data class WordItem(
    var sourceLangCode: String,
    var targetLangCode: String,
    var sourceText: String,
    val translatedText: String,
    var isTtsSupported: Boolean
) : Serializable
