/*
 * Implements MessagesDao on a Room database. getAll reads every message in ascending id order and
 * maps its columns by name. insert, update, delete and deleteAll run write bodies in a transaction
 * through performSuspending. insert and update share MessageUpdateLambda, which they tell apart by
 * its last argument.
 */
package app.storage2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import dao.MessagesDao
import entities.MessageItem

/** Room's implementation of MessagesDao (MessagesDao_Impl), over the statement bodies here. */
class MessageRepository(private val db: RoomDatabase) : MessagesDao {

	val messageStore = EntityStore(1)

	override suspend fun getAll(): List<MessageItem> = performSuspending(db, true, false) { connection ->
		connection.prepare("SELECT * FROM messages ORDER BY id ASC").use { statement ->
			val idIndex = getColumnIndexOrThrow(statement, "id")
			// Each column index is looked up once, before the row loop. A missing column throws
			// here instead of letting the loop read a wrong index.
			val langCode1Index = getColumnIndexOrThrow(statement, "langCode1")
			val langCode2Index = getColumnIndexOrThrow(statement, "langCode2")
			val text1Index = getColumnIndexOrThrow(statement, "text1")
			val text2Index = getColumnIndexOrThrow(statement, "text2")
			// This name must match the table's column exactly, spelling included, or the lookup
			// throws.
			val ttsIndex = getColumnIndexOrThrow(statement, "isTextToSpeachSupported")
			val myIndex = getColumnIndexOrThrow(statement, "isMyMessage")
			val loadingIndex = getColumnIndexOrThrow(statement, "isLoadingTranslation")
			val errorIndex = getColumnIndexOrThrow(statement, "isError")
			ArrayList<MessageItem>().apply {
				while(statement.step()) {
					// SQLite has no boolean type, so each flag is stored as an integer and any
					// nonzero value reads as true.
					add(
							MessageItem(
									id = statement.getLong(idIndex),
									langCode1 = statement.getText(langCode1Index),
									langCode2 = statement.getText(langCode2Index),
									text1 = statement.getText(text1Index),
									text2 = statement.getText(text2Index),
									isTextToSpeachSupported = statement.getLong(ttsIndex) != 0L,
									isMyMessage = statement.getLong(myIndex) != 0L,
									isLoadingTranslation = statement.getLong(loadingIndex) != 0L,
									isError = statement.getLong(errorIndex) != 0L
							)
					)
				}
			}
		}
	}

	/**
	 * A last argument of 1 selects the insert form, and the result is cast to Long, the new row's
	 * id.
	 */
	override suspend fun insert(item: MessageItem) =
			performSuspending(db, false, true, MessageUpdateLambda(this, item, 1)) as Long

	override suspend fun update(item: MessageItem) {
		// A last argument of 0 selects the update form, which binds the id last for the WHERE
		// clause.
		performSuspending(db, false, true, MessageUpdateLambda(this, item, 0))
	}

	override suspend fun delete(id: Long) {
		performSuspending(db, false, true, DeleteByIdLambda(id, 1))
	}

	override suspend fun deleteAll() =
			performSuspending(db, false, true) { it.execSQL("DELETE FROM messages") }
}
