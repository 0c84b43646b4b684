// Stand-in for DivKit's database handle helpers.
package platform;

import sqlite.SqliteDatabase;

public final class DatabaseSupport {
    public static void finishTransaction(SqliteDatabase handle) { handle.database.endTransaction(); }

    public static void close(SqliteDatabase handle) { handle.database.close(); }
}
