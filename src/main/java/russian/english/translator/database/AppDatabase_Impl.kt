/*
 * Supplies the Room implementation of AppDatabase: each of the three DAOs is built lazily on first
 * access and receives this database instance. The invalidation tracker and clearAllTables both
 * cover the messages, history and favorites tables. No auto-migrations or auto-migration specs are
 * declared. The open delegate is given this instance so it can call initInvalidationTracker once a
 * connection is opened.
 */
package russian.english.translator.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.storage2.FavoriteRepository as FavoritesDao_Impl
import app.storage2.HistoryRepository as HistoryDao_Impl
import app.storage2.MessageRepository as MessagesDao_Impl
import dao.FavoritesDao
import dao.HistoryDao
import dao.MessagesDao
import generated.AppDatabaseOpenDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Lazy keeps one instance of each DAO per database and delays building it until the matching
     * property getter below first reads it.
     */
    private val _messagesDao: Lazy<MessagesDao> = lazy { MessagesDao_Impl(this) }
    private val _historyDao: Lazy<HistoryDao> = lazy { HistoryDao_Impl(this) }
    private val _favoritesDao: Lazy<FavoritesDao> = lazy { FavoritesDao_Impl(this) }
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    /**
     * Both maps are empty, so no shadow tables or view-to-table mappings exist, and only the three
     * named tables are watched for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, LinkedHashMap<String, String>(),
        LinkedHashMap<String, Set<String>>(), "messages", "history", "favorites",
    )

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    /**
     * Each DAO is mapped to an empty list, so none of them requires a type converter class.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result = LinkedHashMap<KClass<*>,
                List<KClass<*>>>()
        result.put(MessagesDao::class, emptyList())
        result.put(HistoryDao::class, emptyList())
        result.put(FavoritesDao::class, emptyList())
        return result
    }

    /**
     * The false argument tells Room there are no foreign keys to handle while it empties the three
     * tables.
     */
    override fun clearAllTables() = performClear(false, "messages", "history", "favorites")

    /** Lets the open delegate start the invalidation tracker on a newly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override val messagesDao: MessagesDao
        get() = _messagesDao.value

    override val historyDao: HistoryDao
        get() = _historyDao.value

    override val favoritesDao: FavoritesDao
        get() = _favoritesDao.value
}
