/*
 * Stand-in for ML Kit's TextRecognition entry point (com.google.mlkit:text-recognition): hands
 * out a TextRecognizer stand-in for the options' script.
 */
package com.google.mlkit.vision.text;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer(options.getTesseractLanguage());
    }
}
