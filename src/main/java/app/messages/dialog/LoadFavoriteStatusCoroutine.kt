package app.messages.dialog

import app.mapper.toFavoriteItem
import model.Translation as LanguagePair
import russian.english.translator.R
import russian.english.translator.ui.fragment.TranslatorFragment

suspend fun loadFavoriteStatus(fragment: TranslatorFragment, pair: LanguagePair) {
    val favoriteViewModel = fragment.viewModelFavorites
    // The stored flag must match the database so that later toggles in updateFavoriteIcon go the
    // right way.
    fragment.isInitialized = favoriteViewModel.exists(pair.toFavoriteItem())
    if (fragment.isInitialized) {
        fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.baseline_star_24)
    } else {
        fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.baseline_star_outline_24)
    }
}
