/*
 * Runs single favorites statements on a raw SQLiteConnection as callable objects: FavoriteQuery
 * counts the rows that match all four text and language fields, and FavoriteDelete removes them.
 * Each binds its values by position and closes the statement in finally.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection

class FavoriteQuery(
    val text1: String,
    val text2: String,
    val langCode1: String,
    val langCode2: String,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement =
            connection.prepare("SELECT COUNT(*) FROM favorites WHERE text1 = ? AND text2 = ? AND langCode1 = ? AND langCode2 = ?")
        return try {
            statement.bindText(1, text1)
            statement.bindText(2, text2)
            statement.bindText(3, langCode1)
            statement.bindText(4, langCode2)
            // COUNT(*) yields one row; the 0 branch only covers a step that returns no row.
            if (statement.step()) {
                return statement.getLong(0).toInt()
            } else {
                return 0
            }
        } finally {
            statement.close()
        }
    }
}

class FavoriteDelete(
    val text1: String,
    val text2: String,
    val langCode1: String,
    val langCode2: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement =
            connection.prepare("DELETE FROM favorites WHERE text1 = ? AND text2 = ? AND langCode1 = ? AND langCode2 = ?")
        try {
            statement.bindText(1, text1)
            statement.bindText(2, text2)
            statement.bindText(3, langCode1)
            statement.bindText(4, langCode2)
            // One step runs the DELETE; every matching row is removed, duplicates included.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
