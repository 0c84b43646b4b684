// Stand-in for ML Kit's InputImage: its size.
package input;

public class InputImage {
    public final int width;
    public final int height;

    public InputImage(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
