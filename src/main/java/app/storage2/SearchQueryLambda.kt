package app.storage2

import I0.a_2
import S6.WordListJson
import S6.WordListType
import W6.FavoriteItem
import W6.HistoryItem
import m1.B0_2
import t2.B_2

class SearchQueryLambda(
		val query: String,
		val branch: Int
) : (Any?) -> Any? {

	override fun invoke(o: Any?): Any? {
		return when(branch) {

			0 -> {
				o as a_2
				// The caller supplies the LIKE pattern; no wildcards are added here, so a query
				// without % matches whole values only. Newest rows come first.
				val statement = o.b0("SELECT * FROM favorites WHERE text1 LIKE ? OR text2 LIKE ? ORDER BY id DESC")
				try {
					statement.D(1, query)
					statement.D(2, query)
					val idIndex = B_2.c(statement, "id")
					val langCode1Index = B_2.c(statement, "langCode1")
					val langCode2Index = B_2.c(statement, "langCode2")
					val text1Index = B_2.c(statement, "text1")
					val text2Index = B_2.c(statement, "text2")
					val progressIndex = B_2.c(statement, "progress")
					// Returns an empty list when nothing matches.
					ArrayList<FavoriteItem>().apply {
						while(statement.r()) {
							add(
									FavoriteItem(
											id = statement.C(idIndex),
											langCode1 = statement.O(langCode1Index),
											langCode2 = statement.O(langCode2Index),
											text1 = statement.O(text1Index),
											text2 = statement.O(text2Index),
											progress = statement.C(progressIndex).toInt()
									)
							)
						}
					}
				} finally {
					statement.close()
				}
			}

			1 -> {
				o as a_2
				val statement = o.b0(
						"""
        SELECT * FROM history
        WHERE text1 LIKE ? OR text2 LIKE ?
        ORDER BY id DESC
    """
				)
				try {
					statement.D(1, query)
					statement.D(2, query)
					val idIndex = B_2.c(statement, "id")
					val langCode1Index = B_2.c(statement, "langCode1")
					val langCode2Index = B_2.c(statement, "langCode2")
					val text1Index = B_2.c(statement, "text1")
					val text2Index = B_2.c(statement, "text2")
					val wordsIndex = B_2.c(statement, "words")
					ArrayList<HistoryItem>().apply {
						while(statement.r()) {
							add(
									HistoryItem(
											id = statement.C(idIndex),
											langCode1 = statement.O(langCode1Index),
											langCode2 = statement.O(langCode2Index),
											text1 = statement.O(text1Index),
											text2 = statement.O(text2Index),
											words = WordListJson.gson.b(
													statement.O(wordsIndex),
													WordListType().b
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
				val text = (o as String)
				if(text.isBlank()) {
					// For blank input the longer of text and query is returned; on equal length
					// text wins.
					if(text.length >= query.length) text else query
				} else B0_2.d(
						query, text
				)
			}

			// Equality check on field b; used as a predicate against the stored query.
			3 -> (o as E5.i).b == query

			else -> (o as String?) == query
		}
	}

}
