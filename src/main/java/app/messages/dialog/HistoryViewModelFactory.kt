/*
 * Picks by type: 0 builds a HistoryViewModel and 1 a FavoritesViewModel, each on the fragment's
 * activity; any other type launches clearTranslations on the fragment's view model and returns
 * Unit.
 */
package app.messages.dialog

import androidx.lifecycle.viewModelScope
import app.translate.FavoritesViewModel
import app.translate.HistoryViewModel
import app.translate.clearTranslations
import kotlinx.coroutines.launch
import russian.english.translator.ui.fragment.HistoryFragment

class HistoryViewModelFactory(
    private val fragment: HistoryFragment,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> return HistoryViewModel(fragment.requireActivity())
            1 -> return FavoritesViewModel(fragment.requireActivity())
            else -> {
                val vm = fragment.viewModel
                // Launched in viewModelScope, the clear goes on after this call returns.
                vm.viewModelScope.launch { vm.clearTranslations() }
                return Unit
            }
        }
    }
}
