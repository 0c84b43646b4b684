// Stand-in for OkHttp's pinning scope: the origin host whose chain is checked.
package security;

public class PinningScope {
    public static class Origin {
        public String name;
    }

    public Origin origin = new Origin();
}
