package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored message of the conversation (the Dialog screen's app.messages.dialog.Message). */
@Entity(tableName = "messages")
data class MessageItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val langCode1: String,
    val langCode2: String,
    val text1: String,
    val text2: String,
    val isTextToSpeachSupported: Boolean,
    val isMyMessage: Boolean,
    val isLoadingTranslation: Boolean,
    val isError: Boolean
)
