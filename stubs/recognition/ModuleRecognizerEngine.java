// Stand-in for ML Kit's module-backed text engine (no Play services module here: it finds no text).
package recognition;

import android.content.Context;

import app.textrecognition.RecognizerEngine;
import input.InputImage;
import logging.EventLogger;
import textmodel.RecognizerOptions;
import textmodel.RecognizedText;

public final class ModuleRecognizerEngine implements RecognizerEngine {
    public final Context context;
    public final RecognizerOptions options;
    public final EventLogger logger;

    public ModuleRecognizerEngine(Context context, RecognizerOptions options, EventLogger logger) {
        this.context = context;
        this.options = options;
        this.logger = logger;
    }

    @Override public RecognizedText process(InputImage image) { return new RecognizedText(""); }

    @Override public void initialize() {}

    @Override public void release() {}
}
