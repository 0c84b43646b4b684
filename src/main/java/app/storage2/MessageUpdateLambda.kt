package app.storage2

import I0.a_2
import J3.SpeedLookup
import W6.MessageItem
import t2.A_2

class MessageUpdateLambda(
		val owner: MessageRepository,
		val entity: MessageItem,
		val branch: Int
) : (Any?) -> Any? {

	override fun invoke(o: Any?): Any? {
		val o2 = o as a_2

		return when(branch) {

			// Binding must fill both the SET id and the WHERE id placeholder, ten parameters in
			// all.
			0 -> {
				val connection = o2
				val value = entity
				connection.b0(
						"UPDATE OR ABORT `messages` SET `id` = ?,`langCode1` = ?,`langCode2`" +
								" = ?,`text1` = ?,`text2` = ?,`isTextToSpeachSupported` = ?," +
								"`isMyMessage` = ?,`isLoadingTranslation` = ?,`isError` = ?" +
								" WHERE `id` = ?"
				).use { statement ->
					SpeedLookup.bindUpdate(statement, value)
					statement.r()
				}
				// The change count is read but discarded; this branch returns Unit whether or not
				// a row matched.
				A_2.a(o2)
				Unit
			}

			else -> {
				val connection = o2
				val value = entity
				// Returns the rowid from insertEntity, or -1 when no row changed.
				owner.messageStore.insertEntity(connection, value)
			}
		}
	}

}
