/*
 * Implements FavoritesDao on a Room database. Each method passes one statement body to
 * performSuspending, whose flags mark either a read-only query or a write run inside a
 * transaction. Most bodies are shared helper classes chosen by an index, and getAll reuses search
 * with the pattern "%".
 */
package app.storage2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import dao.FavoritesDao
import entities.FavoriteItem

/** Room's implementation of FavoritesDao (FavoritesDao_Impl), over the statement bodies here. */
class FavoriteRepository(private val db: RoomDatabase) : FavoritesDao {

	val favoriteStore = EntityStore(0)

	/** Every row, newest first: the search with a pattern that matches any text. */
	override suspend fun getAll(): List<FavoriteItem> = search("%")

	/**
	 * The cast is unchecked because SearchQueryLambda is shared with the history table, and index
	 * 0 picks the favorites form.
	 */
	@Suppress("UNCHECKED_CAST")
	override suspend fun search(pattern: String) =
			performSuspending(db, true, false, SearchQueryLambda(pattern, 0)) as List<FavoriteItem>

	override suspend fun getRandom(maxProgress: Int, limit: Int) =
			performSuspending(db, true, false, RandomFavoritesQuery(maxProgress, limit))

	override suspend fun updateProgress(progress: Int, id: Long) =
			performSuspending(db, false, true, ProgressUpdate(progress, id))

	/**
	 * Writes run in a transaction, so a statement that fails leaves the table unchanged.
	 */
	override suspend fun resetAllProgress() =
			performSuspending(db, false, true) { it.execSQL("UPDATE favorites SET progress = 0") }

	/**
	 * The body's result is cast to Long, the new row's id.
	 */
	override suspend fun insert(item: FavoriteItem) =
			performSuspending(db, false, true, MixedCallbackLambda(this, 0, item)) as Long

	override suspend fun delete(id: Long) {
		performSuspending(db, false, true, DeleteByIdLambda(id, 0))
	}

	override suspend fun deleteAll() =
			performSuspending(db, false, true) { it.execSQL("DELETE FROM favorites") }

	override suspend fun count(text1: String, text2: String, langCode1: String, langCode2: String) =
			performSuspending(db, true, false, FavoriteQuery(text1, text2, langCode1, langCode2))

	override suspend fun deleteByContent(text1: String, text2: String, langCode1: String, langCode2: String) =
			performSuspending(db, false, true, FavoriteDelete(text1, text2, langCode1, langCode2))

	/**
	 * UNION removes duplicates across both columns, so a code used as the first and the second
	 * language is listed once, and an empty table gives an empty list.
	 */
	override suspend fun getLanguages(): List<String> = performSuspending(db, true, false) { connection ->
		connection.prepare("""
    SELECT DISTINCT langCode1 FROM favorites
    UNION
    SELECT DISTINCT langCode2 FROM favorites
""").use { statement ->
			ArrayList<String>().apply {
				// step moves to the next row and returns false after the last one, which ends the
				// loop.
				while(statement.step()) add(statement.getText(0))
			}
		}
	}
}
