/*
 * Routes the history screen's callbacks: type 0 takes a tapped HistoryItem and opens its dialog,
 * and any other type takes a query string and searches translations.
 */
package app.messages.dialog

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import entities.HistoryItem
import app.translate.searchTranslations
import kotlinx.coroutines.launch
import russian.english.translator.ui.fragment.HistoryFragment

class HistoryActionHandler(
    private val fragment: HistoryFragment,
    private val type: Int
) : Function1<Any?, Any> {
    /**
     * With type 0, arg must be a HistoryItem; with any other type, arg must be a String search
     * query.
     */
    override fun invoke(arg: Any?): Any {
        when (type) {
            0 -> {
                val historyEntity = arg as HistoryItem
                // showHistoryItemDialog suspends, so it runs in the fragment's lifecycle scope and
                // is cancelled with the fragment's lifecycle.
                fragment.lifecycleScope.launch { showHistoryItemDialog(historyEntity, fragment) }
                return Unit
            }

            else -> {
                val text = arg as String
                // The query is stored on the fragment before the search starts.
                fragment.query = text
                val vm = fragment.viewModel
                vm.viewModelScope.launch { vm.searchTranslations(text) }
                return Unit
            }
        }
    }
}
