package app.mapper

import app.translate.FavoritesViewModel
import model.WordItem
import models.WordEntry

/** The rows of the word list, each marked when it is a favorite. */
suspend fun ArrayList<WordItem>.toWordEntries(favorites: FavoritesViewModel): List<WordEntry> =
    map { WordEntry(it, favorites.exists(it.toFavoriteItem())) }
