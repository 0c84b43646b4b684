/*
 * Deletes one row by id from favorites (branch 0), messages (branch 1) or history (any other
 * branch) on the connection passed to invoke. Each branch binds id to its only placeholder, runs
 * one step and returns Unit. The finally block closes the statement even when bind or step throws.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection

class DeleteByIdLambda(
		val id: Long,
		val branch: Int
) : (Any?) -> Any? {

	override fun invoke(connection: Any?): Any? {
		return when(branch) {

			0 -> {
				val statement = (connection as SQLiteConnection).prepare("DELETE FROM favorites WHERE id = ?")
				try {
					statement.bindLong(1, id)
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}

			1 -> {
				val statement = (connection as SQLiteConnection).prepare("DELETE FROM messages WHERE id = ?")
				try {
					statement.bindLong(1, id)
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}


			else -> {
				val statement = (connection as SQLiteConnection).prepare("DELETE FROM history WHERE id = ?")
				try {
					statement.bindLong(1, id)
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}
		}
	}

}
