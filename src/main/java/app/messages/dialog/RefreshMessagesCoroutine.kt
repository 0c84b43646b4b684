/*
 * Reloads items, sets the adapter's hasItems flag from the result, then fully redraws the list and
 * its empty state.
 */
package app.messages.dialog

import russian.english.translator.ui.fragment.DialogFragment

suspend fun refreshMessages(fragment: DialogFragment) {
    fragment.viewModel.loadItems()
    fragment.messageAdapter.hasItems = fragment.viewModel.items.isNotEmpty()
    fragment.messageAdapter.notifyDataSetChanged()
    fragment.updateEmptyState()
}
