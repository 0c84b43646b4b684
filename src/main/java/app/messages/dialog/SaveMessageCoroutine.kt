package app.messages.dialog

import android.content.Context
import app.translate.MessagesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment

/**
 * Calls delete with the removed message's id on the IO dispatcher.
 */
suspend fun deleteStoredMessage(fragment: DialogFragment, message: Message) {
    withContext(Dispatchers.IO) {
        fragment.viewModel.delete(message.id)
    }
}

/** Stores [message] (its translation once it has one) in the messages table, off the main thread. */
class SaveMessageCoroutine(private val context: Context, private val message: Message) {
    fun start() = CoroutineScope(Dispatchers.IO).launch { MessagesViewModel(context).insertItem(message) }
}
