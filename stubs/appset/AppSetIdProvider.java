// Stand-in for Play services AppSet's id provider: the client that asks for the id.
package appset;

public class AppSetIdProvider {
    public Object client;
}
