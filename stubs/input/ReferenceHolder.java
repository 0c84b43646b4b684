// Stand-in for ML Kit's InputImage: its size.
package input;

public class ReferenceHolder {
    public final int width;
    public final int height;

    public ReferenceHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
