package app.translate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun LearnViewModel.refreshTranslations(
    page: Int,
    pageSize: Int
) {

    // Runs before loading; the fetch is launched separately, so this function returns without
    // waiting for items.
    storage.backProgress()

    viewModelScope.launch {
        val items = storage.getRandom(page, pageSize)
        pages.e(items)
    }

}
