/*
 * Declares the Room queries over the favorites, messages and history tables; Room generates their
 * implementation from the SQL in each annotation.
 */
package app.storage2

import androidx.room.Query
import entities.FavoriteItem
import entities.HistoryItem
import entities.MessageItem

@androidx.room.Dao
interface Dao {
    @Query("SELECT * FROM favorites ORDER BY id DESC")
    fun getAllFavorites(): List<FavoriteItem>

    /**
     * Picks up to limit favorites whose progress is below maxProgress, in a new random order on
     * each call.
     */
    @Query("""
        SELECT * FROM favorites 
        WHERE progress < :maxProgress
        ORDER BY RANDOM() 
        LIMIT :limit
    """)
    suspend fun getRandomFavorites(maxProgress: Int, limit: Int): List<FavoriteItem>

    @Query("UPDATE favorites SET progress = :progress WHERE id = :id")
    suspend fun updateFavoriteProgress(id: Long, progress: Int)

    /**
     * Sets progress to 0 on every favorite, so all of them match getRandomFavorites again for any
     * maxProgress above 0.
     */
    @Query("UPDATE favorites SET progress = 0")
    suspend fun resetAllProgress()

    @Query("DELETE FROM favorites")
    suspend fun deleteAllFavorites()

    @Query("DELETE FROM messages")
    suspend fun deleteAllMessages()

    @Query("SELECT * FROM messages ORDER BY id ASC")
    fun getAllMessages(): List<MessageItem>

    @Query("SELECT * FROM history ORDER BY id DESC")
    fun getAllHistory(): List<HistoryItem>

    @Query("DELETE FROM history")
    suspend fun deleteAllHistory()

    /**
     * UNION drops duplicates, so a code used in either column appears once.
     */
    @Query("""
    SELECT DISTINCT langCode1 FROM favorites
    UNION
    SELECT DISTINCT langCode2 FROM favorites
""")
    fun getAllUniqueLanguages(): List<String>
}
