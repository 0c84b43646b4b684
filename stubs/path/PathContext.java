// Stand-in for DivKit's div state path.
package path;

public class PathContext {
    public final String path;

    public PathContext(String path) { this.path = path; }

    public PathContext append(String divId, String stateId) { return new PathContext(path + "/" + divId + "/" + stateId); }

    public String asString() { return path; }
}
