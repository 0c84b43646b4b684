package app.storage2

import I0.a_2

class DeleteByIdLambda(
		val id: Long,
		val branch: Int
) : (Any?) -> Any? {

	/**
	 * Each branch deletes at most one row; a missing id deletes nothing and raises no error.
	 */
	override fun invoke(o: Any?): Any? {
		return when(branch) {

			0 -> {
				val statement = (o as a_2).b0("DELETE FROM favorites WHERE id = ?")
				try {
					statement.b(1, id)
					statement.r()
				} finally {
					// Closed in finally so a failing step still releases the statement.
					statement.close()
				}
				Unit
			}

			1 -> {
				val statement = (o as a_2).b0("DELETE FROM messages WHERE id = ?")
				try {
					statement.b(1, id)
					statement.r()
				} finally {
					statement.close()
				}
				Unit
			}


			else -> {
				val statement = (o as a_2).b0("DELETE FROM history WHERE id = ?")
				try {
					statement.b(1, id)
					statement.r()
				} finally {
					statement.close()
				}
				Unit
			}
		}
	}

}
