package russian.english.translator.ui.fragment

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translate.TranslateClient

/** A translated message text; [isTranslatedForLearning] when dictionary words came with it. */
class TranslationResult(val text: String, val isTranslatedForLearning: Boolean)

/** Translates a new message of the Dialog screen from [langCodeFrom] to [langCodeTo]. */
class TranslateMessages(
    val text: String,
    val langCodeFrom: String,
    val langCodeTo: String,
    val isDirectionOriginalToLatin: Boolean,
    val activity: FragmentActivity
) {
    /**
     * Always translates from langCodeFrom to langCodeTo.
     */
    suspend operator fun invoke(): TranslationResult? = translateText(text, langCodeFrom, langCodeTo)
}

/**
 * Translates a message between the two sides: [langCodeFrom] is the code of the language1 side,
 * [langCodeTo] that of the language2 side; [toLat] goes from language1 to language2, else back.
 */
suspend fun translate(text: String, langCodeTo: String, langCodeFrom: String, toLat: Boolean): TranslationResult? =
    if (toLat) translateText(text, langCodeFrom, langCodeTo) else translateText(text, langCodeTo, langCodeFrom)

/** The translation service's result, or null when it gives none; off the main thread. */
private suspend fun translateText(text: String, from: String, to: String): TranslationResult? =
    withContext(Dispatchers.IO) {
        // Words in the answer mark the result as usable for learning. Exceptions from the client
        // are not caught here and reach the caller.
        TranslateClient.translate(text, from, to)?.let { TranslationResult(it.translatedText, it.words.isNotEmpty()) }
    }

/** The code the translation service takes for a stored language code: the app's codes are its own. */
fun String.toLatinCode(): String = this
