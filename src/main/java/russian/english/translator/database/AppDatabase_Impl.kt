package russian.english.translator.database

import Z.h_2
import dao.FavoritesDao
import dao.FavoritesDao_Impl
import dao.HistoryDao
import dao.HistoryDao_Impl
import dao.MessagesDao
import dao.MessagesDao_Impl
import generated.AppDatabaseOpenDelegate
import kotlin.reflect.KClass
import z0.j

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on first access and then reused, so every getter returns the same instance
     * for the lifetime of this database.
     */
    private val _messagesDao: Lazy<MessagesDao> = lazy { MessagesDao_Impl(this) }
    private val _historyDao: Lazy<HistoryDao> = lazy { HistoryDao_Impl(this) }
    private val _favoritesDao: Lazy<FavoritesDao> = lazy { FavoritesDao_Impl(this) }
    override fun d(map: LinkedHashMap<KClass<*>, Any>): List<Any> = ArrayList()

    /**
     * The three table names passed here are the ones this tracker watches for changes; a table
     * missing from this list would not notify observers.
     */
    override fun e(): j = z0.j(
        this, LinkedHashMap<String, String>(),
        LinkedHashMap<String, Set<String>>(), "messages", "history", "favorites",
    )

    override fun f(): h_2 = AppDatabaseOpenDelegate(this)

    override fun j(): Set<KClass<*>> = LinkedHashSet()

    /**
     * Lists every DAO type with no extra type converters; a new DAO has to be added here as well.
     */
    override fun k(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result = LinkedHashMap<KClass<*>,
                List<KClass<*>>>()
        result.put(MessagesDao::class, emptyList())
        result.put(HistoryDao::class, emptyList())
        result.put(FavoritesDao::class, emptyList())
        return result
    }

    override val messagesDao: MessagesDao
        get() = _messagesDao.value

    override val historyDao: HistoryDao
        get() = _historyDao.value

    override val favoritesDao: FavoritesDao
        get() = _favoritesDao.value
}
