package app.textrecognition;

import input.ReferenceHolder;

import textmodel.TextEvent;

/**
 * Backend that performs recognition. Callers pair initialize with release.
 */
public interface RecognizerEngine {
  TextEvent process(ReferenceHolder image);

  void initialize();

  void release();
}
