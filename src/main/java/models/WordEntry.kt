package models

import model.WordItem

/** A row of the translator's word list: the word and whether it is a favorite. */
class WordEntry(@JvmField val word: WordItem, @JvmField var isFavorite: Boolean)
