/*
 * Turns a Translation or a WordItem into a FavoriteItem, copying both language codes and both
 * texts and putting 0 in the first and last fields.
 */
package app.mapper

import entities.FavoriteItem
import model.Translation
import model.WordItem

fun Translation.toFavoriteItem() = FavoriteItem(0, sourceLangCode, targetLangCode, sourceText, translatedText, 0)

fun WordItem.toFavoriteItem() = FavoriteItem(0, sourceLangCode, targetLangCode, sourceText, translatedText, 0)

object FavoriteMapper {
    fun toFavorite(translation: Translation) = translation.toFavoriteItem()
}
