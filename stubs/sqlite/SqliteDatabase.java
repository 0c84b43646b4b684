// Stand-in for the library's SQLite database wrapper.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class SqliteDatabase {
    public final SQLiteDatabase database;

    public SqliteDatabase(SQLiteDatabase database) { this.database = database; }
}
