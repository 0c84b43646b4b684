// Stand-in for a library entry lookup by name.
package lookup;

import entries.Entry;

public interface EntryLookup {
    Entry get(String name);
}
