// Stand-in for DivKit's expression resolver handed to deserializers.
package serialization;

public class DeserializeInput {}
