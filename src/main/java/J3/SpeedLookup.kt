package J3

import androidx.sqlite.SQLiteStatement
import app.storage2.EntityStore
import entities.MessageItem

/** The update adapter of messages: binds the nine columns as an insert does, then the WHERE id. */
object SpeedLookup {
    fun bindUpdate(statement: SQLiteStatement, entity: MessageItem) {
        EntityStore(1).bindEntity(statement, entity)
        statement.bindLong(10, entity.id)
    }
}
