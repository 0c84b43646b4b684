/*
 * Sets up the Room schema of the app's database. Room calls createAllTables on a new file,
 * dropAllTables when it rebuilds one, and onOpen on each opened connection. The identity hash
 * given to the base class is the same one createAllTables writes into room_master_table, and Room
 * compares the stored hash when it opens the file.
 */
package generated

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import russian.english.translator.database.AppDatabase_Impl

/** Creates and opens the schema of AppDatabase (version 1): messages, history and favorites. */
class AppDatabaseOpenDelegate(private val db: AppDatabase_Impl) :
    RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // Columns mirror the entity fields: Boolean flags are stored as INTEGER, and AUTOINCREMENT
        // lets an insert with id 0 get a new row id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `langCode1` TEXT NOT NULL, `langCode2` TEXT NOT NULL, `text1` TEXT NOT NULL, `text2` TEXT NOT NULL, `isTextToSpeachSupported` INTEGER NOT NULL, `isMyMessage` INTEGER NOT NULL, `isLoadingTranslation` INTEGER NOT NULL, `isError` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `langCode1` TEXT NOT NULL, `langCode2` TEXT NOT NULL, `text1` TEXT NOT NULL, `text2` TEXT NOT NULL, `words` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `langCode1` TEXT NOT NULL, `langCode2` TEXT NOT NULL, `text1` TEXT NOT NULL, `text2` TEXT NOT NULL, `progress` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room keeps its hash in row 42; INSERT OR REPLACE leaves a single row even if this runs
        // twice.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in listOf("messages", "history", "favorites")) {
            // IF EXISTS lets this run on a file that lacks some of the tables.
            connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * Starts the invalidation tracker on each opened connection, so observers of these tables hear
     * of writes.
     */
    override fun onOpen(connection: SQLiteConnection) = db.initInvalidationTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)

    private companion object {
        const val IDENTITY_HASH = "5d1c6e0f8a2b4c7e9f3a1b2c4d6e8f01"
    }
}
