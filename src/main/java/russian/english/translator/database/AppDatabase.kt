package russian.english.translator.database

import android.content.Context
import androidx.room.RoomDatabase
import app.storage2.EntityStore
import dao.FavoritesDao
import dao.HistoryDao
import dao.MessagesDao

/** The app's Room database: favorites, history and the dialog's messages. */
abstract class AppDatabase : RoomDatabase() {
    abstract val messagesDao: MessagesDao
    abstract val historyDao: HistoryDao
    abstract val favoritesDao: FavoritesDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the app, opened on first use. */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: EntityStore.buildDatabase(context.applicationContext, AppDatabase::class.java, "translator.db")
                .build().also { instance = it }
        }
    }
}
