package app.mapper

import app.translate.TranslationViewModel
import model.WordItem
import models.WordEntry

/** The rows of the word list, each marked when it is a favorite. */
suspend fun ArrayList<WordItem>.toWordItems(favorites: TranslationViewModel): List<WordEntry> =
    map { WordEntry(it, favorites.exists(it.toFavoriteItem())) }
