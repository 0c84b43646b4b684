// Stand-in for ML Kit's recognized Text.
package textmodel;

public class TextEvent {
    public final String text;

    public TextEvent(String text) { this.text = text; }
}
