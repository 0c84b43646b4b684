/*
 * Runs a LIKE search over favorites or history, or combines or compares query with a string,
 * depending on branch. The search branches bind the same pattern to text1 and text2 and look up
 * column indexes by name once. They then step through the rows from highest id down, building one
 * item per row. query is bound as given, so any % or _ wildcards must already be part of it.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection
import entities.FavoriteItem
import entities.HistoryItem
import androidx.room.util.getColumnIndexOrThrow

class SearchQueryLambda(
		val query: String,
		val branch: Int
) : (Any?) -> Any? {

	override fun invoke(arg: Any?): Any? {
		return when(branch) {

			0 -> {
				arg as SQLiteConnection
				val statement = arg.prepare("SELECT * FROM favorites WHERE text1 LIKE ? OR text2 LIKE ? ORDER BY id DESC")
				try {
					statement.bindText(1, query)
					statement.bindText(2, query)
					// getColumnIndexOrThrow throws when the result has no such column, so a
					// missing column fails before any row is read.
					val idIndex = getColumnIndexOrThrow(statement, "id")
					val langCode1Index = getColumnIndexOrThrow(statement, "langCode1")
					val langCode2Index = getColumnIndexOrThrow(statement, "langCode2")
					val text1Index = getColumnIndexOrThrow(statement, "text1")
					val text2Index = getColumnIndexOrThrow(statement, "text2")
					val progressIndex = getColumnIndexOrThrow(statement, "progress")
					ArrayList<FavoriteItem>().apply {
						while(statement.step()) {
							add(
									FavoriteItem(
											id = statement.getLong(idIndex),
											langCode1 = statement.getText(langCode1Index),
											langCode2 = statement.getText(langCode2Index),
											text1 = statement.getText(text1Index),
											text2 = statement.getText(text2Index),
											progress = statement.getLong(progressIndex).toInt()
									)
							)
						}
					}
				} finally {
					statement.close()
				}
			}

			1 -> {
				arg as SQLiteConnection
				val statement = arg.prepare(
						"""
        SELECT * FROM history
        WHERE text1 LIKE ? OR text2 LIKE ?
        ORDER BY id DESC
    """
				)
				try {
					statement.bindText(1, query)
					statement.bindText(2, query)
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
				} finally {
					statement.close()
				}
			}

			2 -> {
				val text = (arg as String)
				// For blank text, the longer of text and query wins, with text winning a tie.
				// Otherwise query is placed first: query "ab" with text "c" gives "abc", while
				// query "ab" with text of three spaces returns the spaces.
				if(text.isBlank()) {
					if(text.length >= query.length) text else query
				} else query + text
			}

			else -> (arg as String?) == query
		}
	}

}
