package dao

import entities.HistoryItem

/** The history table; implemented by app.storage2.HistoryRepository (HistoryDao_Impl). */
interface HistoryDao {
    suspend fun getAll(): List<HistoryItem>

    /** [pattern] is a LIKE pattern matched against both texts: the caller adds the %. */
    suspend fun search(pattern: String): List<HistoryItem>

    /**
     * Returns nothing, unlike the favorites and messages inserts, which return a Long.
     */
    suspend fun insert(item: HistoryItem)

    suspend fun delete(id: Long)

    suspend fun deleteAll()
}
