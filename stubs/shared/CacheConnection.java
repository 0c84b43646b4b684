// Stand-in for the Google Mobile Ads cache connection a loader releases when a cache lookup fails.
package shared;

public class CacheConnection {
    public boolean released;

    public static void release(CacheConnection connection) { if (connection != null) connection.released = true; }
}
