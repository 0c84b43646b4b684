// Stand-in for ML Kit's guarded closeable resource.
package resource;

public interface CloseableResource {}
