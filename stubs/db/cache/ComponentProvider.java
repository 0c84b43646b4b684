// Stand-in for ML Kit's component provider (dependency lookup).
package db.cache;

public interface ComponentProvider {}
