// Stand-in for datatransport's SQLite schema manager (the event store's open helper).
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SchemaManager extends SQLiteOpenHelper {
    public SchemaManager(Context context, String name) { super(context, name, null, 1); }

    @Override public void onCreate(SQLiteDatabase db) { db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL)"); }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
