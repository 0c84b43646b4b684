/*
 * Describes one language: its code, display name, speech and text-recognition settings, offline
 * code and a mutable downloaded flag, with equals, hashCode and toString built over all seven
 * fields.
 */
package app.language

class Language(
    val code: String,
    val name: String,
    val isTextToSpeechSupported: Boolean,
    val speechToTextLangCode: String,
    val textRecognizerLanguage: TextRecognizerLanguage,
    val offlineLangCode: String,

    var isOfflineDownloaded: Boolean
) {
    /**
     * Any non-empty speechToTextLangCode counts as present; the value itself is not otherwise
     * checked.
     */
    fun hasSpeechToTextLanguage(): Boolean {
        return speechToTextLangCode.isNotEmpty()
    }

    /**
     * Includes the mutable isOfflineDownloaded, so two entries for the same code stop being equal
     * once one of them is marked downloaded.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (isTextToSpeechSupported != other.isTextToSpeechSupported) return false
        if (speechToTextLangCode != other.speechToTextLangCode) return false
        if (textRecognizerLanguage != other.textRecognizerLanguage) return false
        if (offlineLangCode != other.offlineLangCode) return false
        if (isOfflineDownloaded != other.isOfflineDownloaded) return false

        return true
    }

    /**
     * Mixes the same fields as equals with multiplier 31, so changing isOfflineDownloaded changes
     * the hash; a Language stored in a hash set or used as a map key must not have it changed
     * while stored.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isTextToSpeechSupported.hashCode()
        result = 31 * result + speechToTextLangCode.hashCode()
        result = 31 * result + textRecognizerLanguage.hashCode()
        result = 31 * result + offlineLangCode.hashCode()
        result = 31 * result + isOfflineDownloaded.hashCode()
        return result
    }

    override fun toString(): String {
        return "Language(code=$code, name=$name, isTextToSpeechSupported=$isTextToSpeechSupported, " +
            "speechToTextLangCode=$speechToTextLangCode, textRecognizerLanguage=$textRecognizerLanguage, " +
            "offlineLangCode=$offlineLangCode, isOfflineDownloaded=$isOfflineDownloaded)"
    }
}
