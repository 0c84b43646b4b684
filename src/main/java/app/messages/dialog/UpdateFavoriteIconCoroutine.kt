package app.messages.dialog

import entities.FavoriteItem
import russian.english.translator.R
import russian.english.translator.ui.fragment.TranslatorFragment

/**
 * Here isFavorite holds whether the word is currently a favorite; each call inverts it and
 * swaps the star icon to match.
 */
fun updateFavoriteIcon(fragment: TranslatorFragment, word: FavoriteItem) {
    val favoriteViewModel = fragment.viewModelFavorites
    if (fragment.isFavorite) {
        favoriteViewModel.removeEntry(word)
        fragment.isFavorite = false
        fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.baseline_star_outline_24)
    } else {
        favoriteViewModel.addEntry(word)
        fragment.isFavorite = true
        fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.baseline_star_24)
    }
}
