// Stand-in for DivKit's pivot value: a fraction of the view size.
package pivot;

public class PivotValue {
    public float fraction = 0.5f;

    public float resolve(int size) { return size * fraction; }
}
