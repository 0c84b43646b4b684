package dao

import entities.FavoriteItem

/** The favorites table; implemented by app.storage2.FavoriteRepository (FavoritesDao_Impl). */
interface FavoritesDao {
    suspend fun getAll(): List<FavoriteItem>

    /** [pattern] is a LIKE pattern matched against both texts: the caller adds the %. */
    suspend fun search(pattern: String): List<FavoriteItem>

    /** At most [limit] random favorites whose progress is below [maxProgress]. */
    suspend fun getRandom(maxProgress: Int, limit: Int): List<FavoriteItem>

    suspend fun updateProgress(progress: Int, id: Long)

    suspend fun resetAllProgress()

    suspend fun insert(item: FavoriteItem): Long

    /**
     * Deletes by row id; deleteByContent deletes by texts and languages instead.
     */
    suspend fun delete(id: Long)

    suspend fun deleteAll()

    /** Rows with exactly these texts and languages. */
    suspend fun count(text1: String, text2: String, langCode1: String, langCode2: String): Int

    /**
     * Takes the same four values as count, both texts and both language codes.
     */
    suspend fun deleteByContent(text1: String, text2: String, langCode1: String, langCode2: String)

    /** The language codes used on either side of the favorites. */
    suspend fun getLanguages(): List<String>
}
