/*
 * Sets the progress of one favorite by id on a raw connection, closing the statement even if
 * binding or stepping throws; an unknown id changes no row.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection

class ProgressUpdate(
    val progress: Int,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE favorites SET progress = ? WHERE id = ?")
        try {
            statement.bindLong(1, progress.toLong())
            statement.bindLong(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
