package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved favorite and its learning progress (the number of right answers in Learn). */
@Entity(tableName = "favorites")
data class FavoriteItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val langCode1: String,
    val langCode2: String,
    val text1: String,
    val text2: String,
    val progress: Int = 0
)
