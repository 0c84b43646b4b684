// Stand-in for DivKit's expression resolver used for pivots (the same type as serialization.DeserializeInput).
package pivotinput;

public class DeserializeInput extends serialization.DeserializeInput {}
