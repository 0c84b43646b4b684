package app.messages.dialog

import translate.TranslateClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment

suspend fun loadTranslation(
    fragment: DialogFragment,
    message: Message,
    position: Int,
    query: String
) {
    // The insert runs on the IO dispatcher, and the id it returns becomes the id of every
    // later copy, so the update and error paths refer to the same stored row.
    val id = withContext(Dispatchers.IO) {
        fragment.viewModel.insert(message)
    }
    val loadingMessage = message.copy(id = id)
    fragment.viewModel.items[position] = loadingMessage

    try {
        // When swapped, language1 is the source and language2 the target; otherwise the other way
        // round.
        val fromCode = if (fragment.swapped) fragment.language1.code else fragment.language2.code
        val toCode = if (fragment.swapped) fragment.language2.code else fragment.language1.code
        val translationResult = TranslateClient.translate(query, fromCode, toCode)

        // A null result is not thrown; it becomes empty text with isError set. Only an
        // exception reaches the catch block.
        val updatedMessage = loadingMessage.copy(translatedText = translationResult?.translatedText ?: "", isLoadingTranslation = false, isError = translationResult == null)
        fragment.viewModel.insertItem(updatedMessage)

        withContext(Dispatchers.Main) {
            showMessageUpdate(fragment, updatedMessage)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The error copy keeps the original text and only clears the loading flag.
        val errorMessage = loadingMessage.copy(isLoadingTranslation = false, isError = true)
        fragment.viewModel.insertItem(errorMessage)

        withContext(Dispatchers.Main) {
            notifyMessageChanged(fragment, errorMessage)
        }
    }
}
