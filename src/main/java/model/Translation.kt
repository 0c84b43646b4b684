package model

import java.io.Serializable

/**
 * One translation: the text in the source language, its translation, and the dictionary words
 * that came with it.
 */
data class Translation(
    var sourceLangCode: String = "",
    var targetLangCode: String = "",
    var sourceText: String = "",
    var translatedText: String = "",
    var words: List<WordItem> = emptyList()
) : Serializable {
    /** A bare result of the translation service: only the translated text. */
    constructor(translatedText: String) : this("", "", "", translatedText)
}
