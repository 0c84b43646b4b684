package app.translate

import android.content.Context
import androidx.lifecycle.ViewModel
import app.messages.dialog.Message
import entities.MessageItem
import russian.english.translator.database.AppDatabase

/** The Dialog screen's messages, kept in [items] and stored in the database. */
class MessagesViewModel(context: Context) : ViewModel() {

    private val dao = AppDatabase.getInstance(context).messagesDao

    /** Shared with the message adapter, which shows it as it is. */
    val items = ArrayList<Message>()

    /** Refills [items] with the stored messages, oldest first; they scroll and play no more. */
    suspend fun loadItems() {
        // Reloaded messages get shouldScrollTo and shouldPlayOriginalTts false, so they neither
        // scroll nor speak again; isTranslatedForLearning becomes false.
        val stored = dao.getAll().map {
            Message(
                it.langCode1, it.langCode2, it.id, it.text1, it.text2, it.isTextToSpeachSupported,
                it.isMyMessage, it.isLoadingTranslation, it.isError,
                shouldScrollTo = false, shouldPlayOriginalTts = false
            )
        }
        // Cleared and refilled in place, since the adapter holds this same list.
        items.clear()
        items.addAll(stored)
    }

    /** Stores a new message; returns its id. */
    suspend fun insert(message: Message): Long = dao.insert(message.toItem())

    /** Stores [message]: a new one (id 0) is added, a stored one is updated. */
    suspend fun insertItem(message: Message) {
        // Id 0 marks a message not stored yet; this path drops the new id, unlike insert.
        if (message.id == 0L) dao.insert(message.toItem()) else dao.update(message.toItem())
    }

    suspend fun delete(id: Long) = dao.delete(id)

    suspend fun clearHistory() = dao.deleteAll()

    /**
     * Only the nine stored fields go in; isDirectionOriginalToLatin is stored as isMyMessage, and
     * the display flags are dropped.
     */
    private fun Message.toItem() = MessageItem(
        id, langCodeFrom, langCodeTo, original, translatedText, isTextToSpeechSupported,
        isDirectionOriginalToLatin, isLoadingTranslation, isError
    )
}
