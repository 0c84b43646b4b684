// Stand-in for datatransport's event store configuration.
package storage;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(604800000L);

    public final long cleanUpAge;

    public StoreConfig(long cleanUpAge) { this.cleanUpAge = cleanUpAge; }
}
