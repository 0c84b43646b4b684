// Stand-in for DivKit's deserializer.
package serialization;

public interface Deserializer {
    Object deserialize(DeserializeInput input);
}
