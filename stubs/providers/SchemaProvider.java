// Stand-in for datatransport's schema-manager provider.
package providers;

public interface SchemaProvider {
    Object get();
}
