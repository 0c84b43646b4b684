package app.storage2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entities.FavoriteItem
import entities.HistoryItem
import entities.MessageItem
import android.content.Context
import androidx.room.PooledConnection
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows

/**
 * Binds and inserts favorites (kind 0), messages (kind 1) or history entries (any other kind).
 */
class EntityStore(kind: Int) {

	companion object {

		@JvmStatic
		fun <T : RoomDatabase> buildDatabase(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {

			// isBlank also rejects whitespace-only names, not just empty ones.
			if(name.isBlank()) {
				throw IllegalArgumentException(
						"Cannot build a database with null or empty name." +
								" If you are trying to create an in memory database," +
								" use Room.inMemoryDatabaseBuilder"
				)
			}
			// ":memory:" is SQLite's in-memory name, so it is refused here in favour of the
			// in-memory builder.
			if(name == ":memory:") {
				throw IllegalArgumentException(
						"Cannot build a database with the special name ':memory:'." +
								" If you are trying to create an in memory database," +
								" use Room.inMemoryDatabaseBuilder"
				)
			}

			return Room.databaseBuilder(context, klass, name)
		}


		@JvmStatic
		suspend fun runInTransaction(database: PooledConnection, text: String) {
			database.usePrepared(text) { it.step() }
		}

	}

	val kind = kind

	/**
	 * Parameter positions 1 to 9 (messages) or 1 to 6 (favorites, history) must match the column
	 * order in the INSERT texts in insertEntity.
	 */
	fun bindEntity(statement: SQLiteStatement, value: Any?) {
		when(this@EntityStore.kind) {
			1 -> {
				val messageEntity = value as MessageItem
				val c = statement
				c.bindLong(1, messageEntity.id)
				c.bindText(2, messageEntity.langCode1)
				c.bindText(3, messageEntity.langCode2)
				c.bindText(4, messageEntity.text1)
				c.bindText(5, messageEntity.text2)
				// Booleans are stored as 1 or 0 because SQLite has no boolean type.
				c.bindLong(
						6,
						if(messageEntity.isTextToSpeachSupported) 1L else 0L
				)
				c.bindLong(
						7,
						if(messageEntity.isMyMessage) 1L else 0L
				)
				c.bindLong(
						8,
						if(messageEntity.isLoadingTranslation) 1L else 0L
				)
				c.bindLong(
						9,
						if(messageEntity.isError) 1L else 0L
				)
			}

			0 -> {
				val favoriteEntity = value as FavoriteItem
				val c = statement
				c.bindLong(1, favoriteEntity.id)
				val textTransformer =
						favoriteEntity.langCode1
				c.bindText(2, textTransformer)
				val abstractChildReference =
						favoriteEntity.langCode2
				c.bindText(3, abstractChildReference)
				val trimSend = favoriteEntity.text1
				c.bindText(4, trimSend)
				val cloudMessage = favoriteEntity.text2
				c.bindText(5, cloudMessage)
				val textButton = favoriteEntity.progress
				c.bindLong(6, textButton.toLong())
			}

			else -> {
				val historyEntity = value as HistoryItem
				val c = statement
				c.bindLong(1, historyEntity.id)
				c.bindText(2, historyEntity.langCode1)
				c.bindText(3, historyEntity.langCode2)
				c.bindText(4, historyEntity.text1)
				c.bindText(5, historyEntity.text2)
				// The words list is stored as a JSON string and parsed back with WordListJson when
				// read.
				val wordListTypeAdapter =
						WordListJson.gson.toJson(
								historyEntity.words
						)
				c.bindText(6, wordListTypeAdapter)
			}
		}
	}

	fun insertEntity(connection: SQLiteConnection, value: Any?): Long {

		val query: String = when(this@EntityStore.kind) {

			1 -> "INSERT OR REPLACE INTO `messages`" +
					" (`id`,`langCode1`,`langCode2`,`text1`,`text2`," +
					"`isTextToSpeachSupported`,`isMyMessage`,`isLoadingTranslation`,`isError`)" +
					" VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

			0 -> "INSERT OR REPLACE INTO `favorites`" +
					" (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`progress`)" +
					" VALUES (nullif(?, 0),?,?,?,?,?)"

			else -> "INSERT OR REPLACE INTO `history`" +
					" (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`)" +
					" VALUES (nullif(?, 0),?,?,?,?,?)"
		}

		connection.prepare(query).use { statement ->
			bindEntity(statement, value)
			statement.step()
		}
		// If the connection reports no changed rows the insert is signalled as -1; otherwise the
		// rowid of the row just written is returned, which for id 0 is the newly assigned one.
		return if(getTotalChangedRows(connection) == 0) {
			-1L
		} else {
			// last_insert_rowid is per connection, so it must run on the same connection straight
			// after the insert.
			connection.prepare("SELECT last_insert_rowid()").use { stmt ->
				stmt.step()
				stmt.getLong(0)
			}
		}
	}

}
