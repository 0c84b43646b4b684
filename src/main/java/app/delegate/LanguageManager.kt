package app.delegate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.language.Language
import app.language.LanguageList
import app.prefs.PrefsStore

/**
 * The language manager: the two chosen languages (LangCode1 / LangCode2), the languages whose
 * offline models are downloaded and the recent picks, all kept in the preferences helper.
 */
class LanguageManager(val context: Context) {

    val prefsHelper: PrefsStore = PrefsStore.getInstance(context)

    fun getSourceLanguage(): Language = LanguageList.getLanguage(context, prefsHelper.getLangCode1())

    fun getTargetLanguage(): Language = LanguageList.getLanguage(context, prefsHelper.getLangCode2())

    fun setLangCode1(code: String) = prefsHelper.putString("LangCode1", code)

    fun setLangCode2(code: String) = prefsHelper.putString("LangCode2", code)

    /**
     * Code 1 is read first, since setting code 1 would otherwise lose it.
     */
    fun swapLanguagesCode() {
        val code1 = prefsHelper.getLangCode1()
        setLangCode1(prefsHelper.getLangCode2())
        setLangCode2(code1)
    }

    /** True when the device has no connection to the internet. */
    fun isOfflineMode(): Boolean {
        // No connectivity service or no active network counts as offline.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
        // An active network without the INTERNET capability counts as offline too.
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Both chosen languages have an offline (ML Kit) model. */
    fun hasBothLanguages(): Boolean =
        getSourceLanguage().offlineLangCode.isNotEmpty() && getTargetLanguage().offlineLangCode.isNotEmpty()

    /** The languages whose offline models are downloaded. */
    fun getDownloadedLanguages(): List<Language> = prefsHelper.getDownloadedModels().map { code ->
        LanguageList.getLanguage(context, code).apply { isOfflineDownloaded = true }
    }

    /**
     * Only the codes are stored, in list order; the other fields of a Language are not kept.
     */
    fun saveDownloadedLanguages(languages: List<Language>) =
        prefsHelper.putCodes("downloaded_languages", languages.map { it.code })

    /**
     * As with the downloaded list, only the codes are kept, in the given order.
     */
    fun saveRecentLanguages(languages: List<Language>) =
        prefsHelper.putCodes("recent_languages", languages.map { it.code })
}
