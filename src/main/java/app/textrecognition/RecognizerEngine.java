/*
 * Contract for a recognition engine: set up, recognize text in an image, and release.
 */
package app.textrecognition;

import input.InputImage;

import textmodel.RecognizedText;

public interface RecognizerEngine {
  RecognizedText process(InputImage image);

  void initialize();

  void release();
}
