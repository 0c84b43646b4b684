// Stand-in for ML Kit's recognized Text.
package textmodel;

public class RecognizedText {
    public final String text;

    public RecognizedText(String text) { this.text = text; }
}
