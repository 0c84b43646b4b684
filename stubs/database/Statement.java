// Stand-in for DivKit's SQL statement of a batch.
package database;

import db.cache.ResourceTracker;

public interface Statement {
    void execute(ResourceTracker tracker);
}
