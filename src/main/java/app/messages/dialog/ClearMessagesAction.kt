package app.messages.dialog

import androidx.lifecycle.lifecycleScope
import app.translate.MessagesViewModel
import kotlinx.coroutines.launch
import russian.english.translator.ui.fragment.DialogFragment

/**
 * Kind 0 clears the message list; any other kind only builds a MessagesViewModel from the
 * fragment's context and returns it.
 */
class ClearMessagesAction(
    private val kind: Int,
    private val fragment: DialogFragment,
) : () -> Any {
    override fun invoke(): Any {
        if (kind != 0) {
            return MessagesViewModel(fragment.requireContext())
        }
        fragment.viewModel.items.clear()
        fragment.messageAdapter.notifyDataSetChanged()
        // The list is emptied on screen first, then history is cleared off the main thread.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            clearStoredMessages(fragment)
        }
        fragment.updateEmptyState()
        return Unit
    }
}
