package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import model.WordItem

/** A translation in the history; its words are stored as JSON text (app.storage2.WordListJson). */
@Entity(tableName = "history")
data class HistoryItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val langCode1: String,
    val langCode2: String,
    val text1: String,
    val text2: String,
    val words: List<WordItem>
)
