package app.translate

import app.favorite.TranslationEntry
import app.language.LanguagePair

/**
 * Stores the pair as a new entry, then reloads so the shown list includes it.
 */
suspend fun TranslationViewModel2.saveTranslation(translation: LanguagePair) {

    // Id 0 is passed for every new entry; tags are carried over unchanged.
    val entry = TranslationEntry(
        id = 0L,
        sourceText = translation.sourceText,
        targetText = translation.targetText,
        sourceLanguage = translation.sourceLanguage,
        targetLanguage = translation.targetLanguage,
        tags = translation.tags,
    )

    storage.insert(entry)

    refresh()
}
