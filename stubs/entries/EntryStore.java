// Stand-in for a library cache entry store.
package entries;

public class EntryStore {}
