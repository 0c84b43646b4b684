package app.messages.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment

/**
 * Calls deleteOlder with the removed message's id on the IO dispatcher.
 */
suspend fun saveMessage(fragment: DialogFragment, message: Message) {
    withContext(Dispatchers.IO) {
        fragment.viewModel.deleteOlder(message.id)
    }
}
