// Stand-in for the element type of the library's object pool.
package pooled;

public interface PooledEntry {}
