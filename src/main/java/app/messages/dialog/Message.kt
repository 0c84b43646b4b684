package app.messages.dialog

/**
 * A message of the conversation. The first nine fields are stored (entities.MessageItem); the
 * rest only steer how the list shows it.
 */
data class Message(
    val langCodeFrom: String,
    val langCodeTo: String,
    val id: Long,
    val original: String,
    val translatedText: String,
    val isTextToSpeechSupported: Boolean,
    val isDirectionOriginalToLatin: Boolean,
    val isLoadingTranslation: Boolean,
    val isError: Boolean,
    val isTranslatedForLearning: Boolean = false,
    val shouldScrollTo: Boolean = true,
    val shouldPlayOriginalTts: Boolean = true
)
