/*
 * Reads favorites with progress below maxProgress in random order, at most limit rows, and maps
 * each row to a FavoriteItem by column name.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import entities.FavoriteItem

class RandomFavoritesQuery(
    private val maxProgress: Int,
    private val limit: Int
) : (SQLiteConnection) -> List<FavoriteItem> {
    override fun invoke(connection: SQLiteConnection): List<FavoriteItem> {
        val statement = connection.prepare("""
        SELECT * FROM favorites 
        WHERE progress < ?
        ORDER BY RANDOM() 
        LIMIT ?
    """)
        return try {
            statement.bindLong(1, maxProgress.toLong())
            statement.bindLong(2, limit.toLong())
            val favorites = ArrayList<FavoriteItem>()

            // Column positions are resolved by name once, before stepping; a missing column throws
            // instead of reading the wrong field.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val lang1Index = getColumnIndexOrThrow(statement, "langCode1")
            val lang2Index = getColumnIndexOrThrow(statement, "langCode2")
            val text1Index = getColumnIndexOrThrow(statement, "text1")
            val text2Index = getColumnIndexOrThrow(statement, "text2")
            val progressIndex = getColumnIndexOrThrow(statement, "progress")

            // Each step moves to the next row until it returns false; with no matching rows the
            // result is an empty list.
            while (statement.step()) {
                // progress is read as a long and narrowed to Int, matching how ProgressUpdate
                // binds it as a long.
                favorites.add(FavoriteItem(
                    id = statement.getLong(idIndex),
                    langCode1 = statement.getText(lang1Index),
                    langCode2 = statement.getText(lang2Index),
                    text1 = statement.getText(text1Index),
                    text2 = statement.getText(text2Index),
                    progress = statement.getLong(progressIndex).toInt()
                ))
            }
            favorites
        } finally {
            statement.close()
        }
    }
}
