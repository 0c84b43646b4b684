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
        /**
         * The application context the instance was built for.
         */
        private var owner: Context? = null

        /** The one database of the application, opened on first use. */
        fun getInstance(context: Context): AppDatabase = synchronized(this) {
            // Only the application context is kept, never an activity. A different application
            // context builds a new database.
            val app = context.applicationContext
            // Runs under the lock, so concurrent first calls build only one instance.
            instance?.takeIf { owner === app }
                ?: EntityStore.buildDatabase(app, AppDatabase::class.java, "translator.db")
                    .build().also { instance = it; owner = app }
        }
    }
}
