package app.messages.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment
import translate.TranslateClient

/**
 * Stores [message], translates its text and stores it again with the result.
 *
 * On failure the message is stored again marked as an error, and the list
 * item is refreshed without auto-play.
 */
suspend fun translateMessage(fragment: DialogFragment, message: Message) {
    fragment.viewModel.insertItem(message)
    try {
        // A null result still counts as success here: the message is stored with an empty
        // translation and isError set.
        val result = TranslateClient.translate(message.original, message.langCodeFrom, message.langCodeTo)
        val reply = message.copy(
            translatedText = result?.translatedText ?: "",
            isError = result == null,
        )
        // The message is stored twice under the same id, before and after translating.
        fragment.viewModel.insertItem(reply)
        withContext(Dispatchers.Main) {
            applyMessageUpdate(fragment, reply)
        }
        return
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only when translating or storing the result failed.
    val reply = message.copy(isError = true)
    // Stored with isError set, keeping whatever translation the message already had.
    fragment.viewModel.insertItem(reply)
    withContext(Dispatchers.Main) {
        refreshMessageItem(fragment, reply)
    }
}
