package app.storage2

import androidx.sqlite.SQLiteStatement
import entities.MessageItem

/** The update adapter of messages: binds the nine columns as an insert does, then the WHERE id. */
object MessageUpdateBinder {
    fun bindUpdate(statement: SQLiteStatement, entity: MessageItem) {
        EntityStore(1).bindEntity(statement, entity)
        // Index 10 follows the nine bound columns and fills the WHERE id placeholder.
        statement.bindLong(10, entity.id)
    }
}
