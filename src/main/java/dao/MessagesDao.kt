package dao

import entities.MessageItem

/** The messages table; implemented by app.storage2.MessageRepository (MessagesDao_Impl). */
interface MessagesDao {
    /** Oldest first. */
    suspend fun getAll(): List<MessageItem>

    /** Returns the id of the row written. */
    suspend fun insert(item: MessageItem): Long

    suspend fun update(item: MessageItem)

    suspend fun delete(id: Long)

    suspend fun deleteAll()
}
