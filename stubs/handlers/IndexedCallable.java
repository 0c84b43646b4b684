// Stand-in for ML Kit's detection call: runs the recognizer on the image.
package handlers;

import java.util.concurrent.Callable;

import app.textrecognition.ModelTextRecognizer;
import app.textrecognition.TextRecognizerImpl;
import input.InputImage;

public final class IndexedCallable implements Callable<Object> {
    public final ModelTextRecognizer recognizer;
    public final int kind;
    public final InputImage image;

    public IndexedCallable(ModelTextRecognizer recognizer, int kind, InputImage image) {
        this.recognizer = recognizer;
        this.kind = kind;
        this.image = image;
    }

    @Override public Object call() throws Exception { return ((TextRecognizerImpl) recognizer.taskRunner).detect(image); }
}
