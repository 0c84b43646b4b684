// Stand-in for ML Kit's detect-event supplier: the latency, result and image of one detection.
package app.parsing;

import app.textrecognition.TextRecognizerImpl;
import input.InputImage;
import logging.ErrorCode;

public final class DetectionLogSupplier {
    public final TextRecognizerImpl recognizer;
    public final long latencyMs;
    public final ErrorCode error;
    public final InputImage image;

    public DetectionLogSupplier(TextRecognizerImpl recognizer, long latencyMs, ErrorCode error, InputImage image) {
        this.recognizer = recognizer;
        this.latencyMs = latencyMs;
        this.error = error;
        this.image = image;
    }
}
