// Stand-in for a library cache entry.
package entries;

public class Entry {}
