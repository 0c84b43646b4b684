package app.storage2

import I0.a_2
import I0.c_2
import S6.WordListJson
import W6.FavoriteItem
import W6.HistoryItem
import W6.MessageItem
import android.content.Context
import t2.A_2
import t6.CallableTask
import z0.s_2
import z0.w_2

/**
 * Binds and inserts favorites (kind 0), messages (kind 1) or history entries (any other kind).
 */
class EntityStore(kind: Int) {

	companion object {

		@JvmStatic
		fun buildDatabase(context: Context, klass: Class<*>, name: String): w_2 {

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

			return w_2(context, klass, name)
		}


		@JvmStatic
		suspend fun runInTransaction(database: s_2, text: String) {
			database.b(text, CallableTask(1))
		}

	}

	val kind = kind

	/**
	 * Parameter positions 1 to 9 (messages) or 1 to 6 (favorites, history) must match the column
	 * order in the INSERT texts in insertEntity.
	 */
	fun bindEntity(statement: c_2, value: Any?) {
		when(this@EntityStore.kind) {
			1 -> {
				val messageEntity = value as MessageItem
				val c = statement
				c.b(1, messageEntity.id)
				c.D(2, messageEntity.langCode1)
				c.D(3, messageEntity.langCode2)
				c.D(4, messageEntity.text1)
				c.D(5, messageEntity.text2)
				// Booleans are stored as 1 or 0 because SQLite has no boolean type.
				c.b(
						6,
						if(messageEntity.isTextToSpeachSupported) 1L else 0L
				)
				c.b(
						7,
						if(messageEntity.isMyMessage) 1L else 0L
				)
				c.b(
						8,
						if(messageEntity.isLoadingTranslation) 1L else 0L
				)
				c.b(
						9,
						if(messageEntity.isError) 1L else 0L
				)
			}

			0 -> {
				val favoriteEntity = value as FavoriteItem
				val c = statement
				c.b(1, favoriteEntity.id)
				val textTransformer =
						favoriteEntity.langCode1
				c.D(2, textTransformer)
				val abstractChildReference =
						favoriteEntity.langCode2
				c.D(3, abstractChildReference)
				val trimSend = favoriteEntity.text1
				c.D(4, trimSend)
				val cloudMessage = favoriteEntity.text2
				c.D(5, cloudMessage)
				val textButton = favoriteEntity.progress
				c.b(6, textButton.toLong())
			}

			else -> {
				val historyEntity = value as HistoryItem
				val c = statement
				c.b(1, historyEntity.id)
				c.D(2, historyEntity.langCode1)
				c.D(3, historyEntity.langCode2)
				c.D(4, historyEntity.text1)
				c.D(5, historyEntity.text2)
				// The words list is stored as a JSON string and parsed back with WordListJson when
				// read.
				val wordListTypeAdapter =
						WordListJson.gson.e(
								historyEntity.words
						)
				c.D(6, wordListTypeAdapter)
			}
		}
	}

	fun insertEntity(connection: a_2, value: Any?): Long {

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

		connection.b0(query).use { statement ->
			bindEntity(statement, value)
			statement.r()
		}
		// If the connection reports no changed rows the insert is signalled as -1; otherwise the
		// rowid of the row just written is returned, which for id 0 is the newly assigned one.
		return if(A_2.a(connection) == 0) {
			-1L
		} else {
			// last_insert_rowid is per connection, so it must run on the same connection straight
			// after the insert.
			connection.b0("SELECT last_insert_rowid()").use { stmt ->
				stmt.r()
				stmt.C(0)
			}
		}
	}

}
