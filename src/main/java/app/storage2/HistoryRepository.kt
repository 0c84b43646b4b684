package app.storage2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import dao.HistoryDao
import entities.HistoryItem

/** Room's implementation of HistoryDao (HistoryDao_Impl), over the statement bodies here. */
class HistoryRepository(private val db: RoomDatabase) : HistoryDao {

	val historyStore = EntityStore(2)

	/** Every row, newest first: the search with a pattern that matches any text. */
	override suspend fun getAll(): List<HistoryItem> = search("%")

	/**
	 * The cast relies on kind 1 of SearchQueryLambda returning HistoryItem rows.
	 */
	@Suppress("UNCHECKED_CAST")
	override suspend fun search(pattern: String) =
			performSuspending(db, true, false, SearchQueryLambda(pattern, 1)) as List<HistoryItem>

	/**
	 * Unlike the favorites and messages inserts, the new id is not returned.
	 */
	override suspend fun insert(item: HistoryItem) {
		performSuspending(db, false, true, MixedCallbackLambda(this, 1, item))
	}

	override suspend fun delete(id: Long) {
		performSuspending(db, false, true, DeleteByIdLambda(id, 2))
	}

	/**
	 * Empties the whole table in one statement.
	 */
	override suspend fun deleteAll() =
			performSuspending(db, false, true) { it.execSQL("DELETE FROM history") }
}
