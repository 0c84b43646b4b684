package app.translate

import entities.HistoryItem
import model.Translation

/**
 * Stores the translation as a new entry, then reloads so the shown list includes it.
 */
suspend fun HistoryViewModel.saveTranslation(translation: Translation) {

    // Id 0 is passed for every new entry; words are carried over unchanged.
    val entry = HistoryItem(
        id = 0L,
        text1 = translation.sourceText,
        text2 = translation.translatedText,
        langCode1 = translation.sourceLangCode,
        langCode2 = translation.targetLangCode,
        words = translation.words,
    )

    storage.insert(entry)

    refresh()
}
