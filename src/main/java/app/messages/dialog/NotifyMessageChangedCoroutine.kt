/*
 * Puts the updated message into the list slot with the same id, redraws that row and scrolls to
 * it; unknown ids are ignored.
 */
package app.messages.dialog

import russian.english.translator.ui.fragment.DialogFragment

suspend fun notifyMessageChanged(fragment: DialogFragment, message: Message) {
    val index = fragment.viewModel.items.indexOfFirst { it.id == message.id }
    if (index != -1) {
        fragment.viewModel.items[index] = message
        fragment.messageAdapter.notifyItemChanged(index)
        fragment.scrollToPosition(index)
    }
}
