// Stand-in for the Kotlin stdlib marker of mapped collection types (KMappedMarker).
package app.markers;

public interface MappedMarker {}
