// Stand-in for ML Kit's log-completion callback of a detect event.
package work;

import app.textrecognition.TextRecognizerImpl;

public final class LogCompletionCallback {
    public final TextRecognizerImpl recognizer;

    public LogCompletionCallback(TextRecognizerImpl recognizer) { this.recognizer = recognizer; }
}
