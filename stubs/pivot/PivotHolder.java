// Stand-in for DivKit's transform pivots.
package pivot;

public class PivotHolder {
    public PivotValue pivotX = new PivotValue();
    public PivotValue pivotY = new PivotValue();
}
