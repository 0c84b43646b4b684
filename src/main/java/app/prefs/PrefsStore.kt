package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The app's one preferences helper. */
class PrefsStore(context: Context) {

    /**
     * Uses the "<packageName>_preferences" file, the same name as the app's default preferences.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    val gson = Gson()

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** Text size in sp for the translator, the dialog and the word lists. */
    fun getTextSize(): Float = prefs.getFloat("text_size", 18f)

    fun isAutoPlayEnabled(): Boolean = prefs.getBoolean("AutoPlayEnabled", false)

    fun getLangCode1(): String = prefs.getString("LangCode1", "ru") ?: "ru"

    fun getLangCode2(): String = prefs.getString("LangCode2", "en") ?: "en"

    /** Codes of the languages whose offline models are downloaded (a JSON list). */
    fun getDownloadedModels(): List<String> = getCodes("downloaded_languages")

    fun getCodes(key: String): List<String> {
        val json = prefs.getString(key, "") ?: ""
        if (json.isEmpty()) return emptyList()
        return try {
            gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun putCodes(key: String, codes: List<String>) = putString(key, gson.toJson(codes))

    /** Learn: a card is shown until its progress reaches this count. */
    val repetitionsCount: Int get() = prefs.getInt("repetitions_count", 3)

    /** Learn: how many cards one session shows. */
    val cardsCount: Int get() = prefs.getInt("cards_count", 10)

    companion object {
        // Assigned by getInstance; stays null until a caller needs it.
        var instance: PrefsStore? = null
        private var owner: Context? = null

        /** The one helper of the application (a new application, as in each test, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): PrefsStore {
            val app = context.applicationContext
            return instance?.takeIf { owner === app } ?: PrefsStore(app).also { instance = it; owner = app }
        }
    }
}
