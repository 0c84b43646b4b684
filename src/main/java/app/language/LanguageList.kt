/*
 * Keeps a fixed template list of eight languages and builds localized copies of it on demand.
 * loadLanguages walks languages in order, looks up a display name in string resources for each
 * code, and creates a new Language with that name and the template's other fields. getLanguage
 * builds that whole list again and picks one entry by code. The templates themselves are never
 * changed here.
 */
package app.language

import android.content.Context

import java.util.ArrayList
import java.util.Locale

object LanguageList {

    /**
     * Returns a new list of new objects on each call, so changing isOfflineDownloaded on a result
     * leaves the templates and later results untouched.
     */
    fun loadLanguages(context: Context): ArrayList<Language> {
        val languagesOut = ArrayList<Language>()
        for (language in languages) {
            // The resource name comes from the code lowercased with hyphens replaced, so "zh-CN"
            // becomes "lang_zh_cn". An id of 0 means there is no such string, and the code itself
            // is used as the name. The first character is then title-cased with the default
            // locale, so "russian" becomes "Russian", while a name that does not start with a
            // lowercase letter stays as it is.
            val langName = context.resources.getIdentifier(
                "lang_" + language.code.lowercase().replace('-', '_'),
                "string",
                context.packageName
            ).let { if (it != 0) context.getString(it) else language.code }
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

            languagesOut.add(
                Language(
                    code = language.code,
                    name = langName,
                    isTextToSpeechSupported = language.isTextToSpeechSupported,
                    speechToTextLangCode = language.speechToTextLangCode,
                    textRecognizerLanguage = language.textRecognizerLanguage,
                    offlineLangCode = language.offlineLangCode,
                    isOfflineDownloaded = language.isOfflineDownloaded
                )
            )
        }

        return languagesOut
    }

    /**
     * Loads every language just to find one; a code that is not in the list makes the !! throw
     * NullPointerException.
     */
    fun getLanguage(context: Context, code: String): Language {
        return loadLanguages(context).associateBy { it.code }[code]!!
    }

    /**
     * The order here is the order loadLanguages returns. The name values are never read by
     * loadLanguages, which uses the resource string or the code instead.
     */
    val languages = listOf(
        Language(
            code = "zh-CN",
            name = "Chinese (Simplified)",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "cmn-Hans-CN",
            textRecognizerLanguage = TextRecognizerLanguage.CHINESE,
            offlineLangCode = "zh",

            isOfflineDownloaded = false
        ),
        Language(
            code = "ru",
            name = "Russian",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "ru-RU",
            textRecognizerLanguage = TextRecognizerLanguage.NONE,
            offlineLangCode = "ru",

            isOfflineDownloaded = false
        ),
        Language(
            code = "en",
            name = "English",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "en-US",
            textRecognizerLanguage = TextRecognizerLanguage.LATIN,
            offlineLangCode = "en",

            isOfflineDownloaded = false
        ),
        Language(
            code = "de",
            name = "German",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "de-DE",
            textRecognizerLanguage = TextRecognizerLanguage.LATIN,
            offlineLangCode = "de",

            isOfflineDownloaded = false
        ),
        Language(
            code = "es",
            name = "Spanish",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "es-ES",
            textRecognizerLanguage = TextRecognizerLanguage.LATIN,
            offlineLangCode = "es",

            isOfflineDownloaded = false
        ),
        Language(
            code = "fr",
            name = "French",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "fr-FR",
            textRecognizerLanguage = TextRecognizerLanguage.LATIN,
            offlineLangCode = "fr",

            isOfflineDownloaded = false
        ),
        Language(
            code = "it",
            name = "Italian",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "it-IT",
            textRecognizerLanguage = TextRecognizerLanguage.LATIN,
            offlineLangCode = "it",

            isOfflineDownloaded = false
        ),
        Language(
            code = "uk",
            name = "Ukrainian",
            isTextToSpeechSupported = true,
            speechToTextLangCode = "uk-UA",
            textRecognizerLanguage = TextRecognizerLanguage.NONE,
            offlineLangCode = "uk",

            isOfflineDownloaded = false
        )
    )
}
