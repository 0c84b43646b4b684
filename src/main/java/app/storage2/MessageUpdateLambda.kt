/*
 * Runs a message write on the connection passed to invoke. Branch 0 overwrites every column of the
 * row matched by id, with binding done by MessageUpdateBinder, and returns Unit. Any other branch
 * inserts or replaces through the owner's messageStore and returns the row id, or -1.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection
import entities.MessageItem
import androidx.room.util.getTotalChangedRows

class MessageUpdateLambda(
		val owner: MessageRepository,
		val entity: MessageItem,
		val branch: Int
) : (Any?) -> Any? {

	override fun invoke(arg: Any?): Any? {
		val connection = arg as SQLiteConnection

		return when(branch) {

			0 -> {
				connection.prepare(
						"UPDATE OR ABORT `messages` SET `id` = ?,`langCode1` = ?,`langCode2`" +
								" = ?,`text1` = ?,`text2` = ?,`isTextToSpeachSupported` = ?," +
								"`isMyMessage` = ?,`isLoadingTranslation` = ?,`isError` = ?" +
								" WHERE `id` = ?"
				).use { statement ->
					MessageUpdateBinder.bindUpdate(statement, entity)
					statement.step()
				}
				getTotalChangedRows(connection)
				Unit
			}

			else -> {
				owner.messageStore.insertEntity(connection, entity)
			}
		}
	}

}
