package app.messages.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment

/**
 * Inserts in the caller's context, then switches to Main to show it (applyMessageUpdate).
 */
suspend fun sendMessage(fragment: DialogFragment, message: Message) {
    fragment.viewModel.insertItem(message)
    withContext(Dispatchers.Main) {
        applyMessageUpdate(fragment, message)
    }
}
