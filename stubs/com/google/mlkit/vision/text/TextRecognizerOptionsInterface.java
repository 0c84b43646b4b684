/*
 * Stand-in for ML Kit's text recognizer options type (com.google.mlkit:text-recognition): which
 * tesseract language the TextRecognizer stand-in reads the script with.
 */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
    /** The tesseract language data name (eng, chi_sim). */
    String getTesseractLanguage();
}
