/*
 * Handles one callback whose meaning is fixed by kind: 0 saves the auto-play switch, 1 forwards an
 * updated message, 2 opens an input sheet with the message's id and text, and any other kind
 * deletes the message. The value is cast unchecked, so a value of the wrong type throws
 * ClassCastException.
 */
package app.messages.dialog

import android.os.Bundle
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import russian.english.translator.ui.fragment.DialogFragment
import russian.english.translator.ui.fragment.InputBottomSheetDialogFragment

class MessageEventHandler(
    private val kind: Int,
    private val fragment: DialogFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                fragment.spHelper.putBoolean("AutoPlayEnabled", enabled)
            }

            1 -> fragment.updateMessage(value as Message)

            2 -> {
                val message = value as Message
                val messageId = message.id
                val text = message.original
                val dialog = InputBottomSheetDialogFragment()
                dialog.arguments = Bundle().apply {
                    putLong("arg_message_id", messageId)
                    putString("arg_message_text", text)
                }
                dialog.show(fragment.childFragmentManager, "InputBottomSheetDialogFragment")
            }

            else -> {
                val message = value as Message
                val index = fragment.viewModel.items.indexOfFirst { it.id == message.id }
                if (index != -1) {
                    // Kept before removal so the background delete still has the message after the
                    // list drops it.
                    val removed = fragment.viewModel.items[index]
                    fragment.viewModel.items.removeAt(index)
                    fragment.messageAdapter.notifyItemRemoved(index)
                    // When the last item goes, the adapter's hasItems flag is cleared and the
                    // whole list is redrawn.
                    if (fragment.viewModel.items.isEmpty()) {
                        fragment.messageAdapter.hasItems = false
                        fragment.messageAdapter.notifyDataSetChanged()
                    }
                    // The delete runs in the view's lifecycle scope, so it is cancelled if the
                    // view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        deleteStoredMessage(fragment, removed)
                    }
                    fragment.updateEmptyState()
                }
            }
        }
    }
}
