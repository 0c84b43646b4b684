// Stand-in for ML Kit's rotated rectangle of a text block.
package logging;

public class RotatedRect {
    public float angle;
    public int left, top, width, height;
}
