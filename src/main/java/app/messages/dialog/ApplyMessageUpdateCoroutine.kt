/*
 * Swaps in an updated message by id, redraws its row, may auto-play its speech, then scrolls
 * there.
 */
package app.messages.dialog

import russian.english.translator.ui.fragment.DialogFragment

suspend fun applyMessageUpdate(fragment: DialogFragment, message: Message) {
    val index = fragment.viewModel.items.indexOfFirst { it.id == message.id }
    // An id not in the list changes nothing: no redraw, playback or scroll.
    if (index != -1) {
        fragment.viewModel.items[index] = message
        fragment.messageAdapter.notifyItemChanged(index)
        if (message.shouldPlayOriginalTts) {
            if (fragment.spHelper.isAutoPlayEnabled()) {
                fragment.autoPlayMessage(message)
            }
        }
        fragment.scrollToPosition(index)
    }
}
