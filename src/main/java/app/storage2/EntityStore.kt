/*
 * Writes favorite, message and history rows, with kind choosing the table and column layout. It
 * also offers helpers to build a Room database and to run one SQL statement on a pooled
 * connection. insertEntity picks the INSERT OR REPLACE text for kind, lets bindEntity fill the
 * placeholders, steps once, then reports the row id. The value passed must match kind, because
 * bindEntity casts it without a check.
 */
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
class EntityStore(val kind: Int) {

	companion object {

		@JvmStatic
		fun <T : RoomDatabase> buildDatabase(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {

			// A blank name, such as spaces only, is rejected here, and the reserved in-memory name
			// is rejected next, so only other names reach Room.databaseBuilder.
			if(name.isBlank()) {
				throw IllegalArgumentException(
						"Cannot build a database with null or empty name." +
								" If you are trying to create an in memory database," +
								" use Room.inMemoryDatabaseBuilder"
				)
			}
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
		suspend fun executeStatement(connection: PooledConnection, sql: String) {
			// The statement is stepped exactly once, and no result row is read.
			connection.usePrepared(sql) { it.step() }
		}

	}

	/**
	 * Placeholder numbers follow the column lists in insertEntity: 1 is id, 2 to 5 are the
	 * language codes and texts, and the rest are the kind's own columns. Booleans bind as 1 or 0,
	 * so isError true binds 1L at index 9.
	 */
	fun bindEntity(statement: SQLiteStatement, value: Any?) {
		when(this@EntityStore.kind) {
			1 -> {
				val messageEntity = value as MessageItem
				statement.bindLong(1, messageEntity.id)
				statement.bindText(2, messageEntity.langCode1)
				statement.bindText(3, messageEntity.langCode2)
				statement.bindText(4, messageEntity.text1)
				statement.bindText(5, messageEntity.text2)
				statement.bindLong(
						6,
						if(messageEntity.isTextToSpeachSupported) 1L else 0L
				)
				statement.bindLong(
						7,
						if(messageEntity.isMyMessage) 1L else 0L
				)
				statement.bindLong(
						8,
						if(messageEntity.isLoadingTranslation) 1L else 0L
				)
				statement.bindLong(
						9,
						if(messageEntity.isError) 1L else 0L
				)
			}

			0 -> {
				val favoriteEntity = value as FavoriteItem
				statement.bindLong(1, favoriteEntity.id)
				val langCode1 =
						favoriteEntity.langCode1
				statement.bindText(2, langCode1)
				val langCode2 =
						favoriteEntity.langCode2
				statement.bindText(3, langCode2)
				val text1 = favoriteEntity.text1
				statement.bindText(4, text1)
				val text2 = favoriteEntity.text2
				statement.bindText(5, text2)
				val progress = favoriteEntity.progress
				statement.bindLong(6, progress.toLong())
			}

			else -> {
				val historyEntity = value as HistoryItem
				statement.bindLong(1, historyEntity.id)
				statement.bindText(2, historyEntity.langCode1)
				statement.bindText(3, historyEntity.langCode2)
				statement.bindText(4, historyEntity.text1)
				statement.bindText(5, historyEntity.text2)
				// The word list is stored as one JSON text column through the shared
				// WordListJson.gson, and SearchQueryLambda parses it back with the same instance.
				val wordsJson =
						WordListJson.gson.toJson(
								historyEntity.words
						)
				statement.bindText(6, wordsJson)
			}
		}
	}

	fun insertEntity(connection: SQLiteConnection, value: Any?): Long {

		val query: String = when(this@EntityStore.kind) {

			// nullif(?, 0) sends NULL for an id of 0 and the id itself otherwise. With OR REPLACE,
			// an existing row whose key conflicts is replaced rather than causing an error.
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
		// When the insert changed no rows, -1 is returned. Otherwise last_insert_rowid() gives the
		// id of the row just written, such as the id SQLite chose when 0 was bound.
		return if(getTotalChangedRows(connection) == 0) {
			-1L
		} else {
			connection.prepare("SELECT last_insert_rowid()").use { stmt ->
				stmt.step()
				stmt.getLong(0)
			}
		}
	}

}
