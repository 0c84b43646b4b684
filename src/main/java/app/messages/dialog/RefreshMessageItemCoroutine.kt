/*
 * Replaces the entry with the same id, redraws that row and scrolls to it, without playback;
 * missing ids change nothing.
 */
package app.messages.dialog

import russian.english.translator.ui.fragment.DialogFragment

suspend fun refreshMessageItem(fragment: DialogFragment, message: Message) {
    val index = fragment.viewModel.items.indexOfFirst { it.id == message.id }
    if (index != -1) {
        fragment.viewModel.items[index] = message
        fragment.messageAdapter.notifyItemChanged(index)
        fragment.scrollToPosition(index)
    }
}
