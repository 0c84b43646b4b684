/*
 * Clears the view model's stored history on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package app.messages.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment

suspend fun clearStoredMessages(fragment: DialogFragment) {
    withContext(Dispatchers.IO) {
        fragment.viewModel.clearHistory()
    }
}
