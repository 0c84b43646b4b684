// Stand-in for ML Kit's task queue, merged with the legacy on-device text engine (TaskQueue(Context)).
package db.cache;

import android.content.Context;

import app.textrecognition.RecognizerEngine;
import input.InputImage;
import textmodel.RecognizedText;

public class TaskQueue extends TaskScheduler implements RecognizerEngine {
    public final Context context;

    public TaskQueue(int kind, byte marker) {
        super(kind, marker);
        context = null;
    }

    public TaskQueue(Context context) {
        super(0, (byte) 0);
        this.context = context;
    }

    @Override public RecognizedText process(InputImage image) { return new RecognizedText(""); }

    @Override public void initialize() {}

    @Override public void release() {}
}
