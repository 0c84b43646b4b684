package app.translate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LearnViewModel.refreshTranslations(
    maxProgress: Int,
    limit: Int
) = viewModelScope.launch {

    // The reset and the fetch are launched, so this function returns without waiting for items.
    storage.resetAllProgress()

    val items = storage.getRandom(maxProgress, limit)
    pages.value = items

}
