// Stand-in for datatransport's SQLite event store: clocks, configuration and its database.
package storage;

import android.database.sqlite.SQLiteDatabase;

import clock.WallTimeClock;
import time.UptimeClock;

public class SqliteEventStore {
    public final WallTimeClock clock;
    public final UptimeClock uptimeClock;
    public final StoreConfig config;
    public final SchemaManager schemaManager;

    public SqliteEventStore(WallTimeClock clock, UptimeClock uptimeClock, StoreConfig config, SchemaManager schemaManager) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase openDatabase() { return schemaManager.getWritableDatabase(); }
}
