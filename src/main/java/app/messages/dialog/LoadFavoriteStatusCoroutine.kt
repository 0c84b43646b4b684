/*
 * Suspends while the favorites view model checks whether the translation is saved. The answer is
 * stored in fragment.isFavorite, and the star button is set to the filled or outline icon to
 * match.
 */
package app.messages.dialog

import app.mapper.toFavoriteItem
import model.Translation
import russian.english.translator.R
import russian.english.translator.ui.fragment.TranslatorFragment

suspend fun loadFavoriteStatus(fragment: TranslatorFragment, translation: Translation) {
    val favoriteViewModel = fragment.viewModelFavorites
    fragment.isFavorite = favoriteViewModel.exists(translation.toFavoriteItem())
    if (fragment.isFavorite) {
        fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.baseline_star_24)
    } else {
        fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.baseline_star_outline_24)
    }
}
