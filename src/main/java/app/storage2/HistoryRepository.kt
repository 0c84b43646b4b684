package app.storage2

import S6.WordListJson
import S6.WordListType
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import dao.HistoryDao
import entities.HistoryItem

/** Room's implementation of HistoryDao (HistoryDao_Impl), over the statement bodies here. */
class HistoryRepository(private val db: RoomDatabase) : HistoryDao {

	val historyStore = EntityStore(2)

	override suspend fun getAll(): List<HistoryItem> = performSuspending(db, true, false) { connection ->
		connection.prepare("SELECT * FROM history ORDER BY id DESC").use { statement ->
			val idIndex = getColumnIndexOrThrow(statement, "id")
			val langCode1Index = getColumnIndexOrThrow(statement, "langCode1")
			val langCode2Index = getColumnIndexOrThrow(statement, "langCode2")
			val text1Index = getColumnIndexOrThrow(statement, "text1")
			val text2Index = getColumnIndexOrThrow(statement, "text2")
			val wordsIndex = getColumnIndexOrThrow(statement, "words")
			ArrayList<HistoryItem>().apply {
				while(statement.step()) {
					add(
							HistoryItem(
									id = statement.getLong(idIndex),
									langCode1 = statement.getText(langCode1Index),
									langCode2 = statement.getText(langCode2Index),
									text1 = statement.getText(text1Index),
									text2 = statement.getText(text2Index),
									words = WordListJson.gson.fromJson(
											statement.getText(wordsIndex),
											WordListType().type
									) ?: emptyList()
							)
					)
				}
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override suspend fun search(pattern: String) =
			performSuspending(db, true, false, SearchQueryLambda(pattern, 1)) as List<HistoryItem>

	override suspend fun insert(item: HistoryItem) {
		performSuspending(db, false, true, MixedCallbackLambda(this, 1, item))
	}

	override suspend fun delete(id: Long) {
		performSuspending(db, false, true, DeleteByIdLambda(id, 2))
	}

	override suspend fun deleteAll() =
			performSuspending(db, false, true) { it.execSQL("DELETE FROM history") }
}
