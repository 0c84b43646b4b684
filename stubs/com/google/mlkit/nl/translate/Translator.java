/*
 * Stand-in for ML Kit's on-device Translator (com.google.mlkit:translate): the model download
 * completes at once on a background thread (it records nothing), and translate() uses the same
 * word-by-word glossary translator as the local translation service (translation.service.WordTranslator).
 * Tasks are the real ones of play-services-tasks; their listeners run on the main thread.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;
import java.util.concurrent.Executor;

import translation.service.WordTranslator;

public class Translator implements Closeable {
    private static final Executor BACKGROUND = task -> {
        Thread thread = new Thread(task, "mlkit-translate");
        thread.setDaemon(true);
        thread.start();
    };

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        return Tasks.<Void>forResult(null).continueWith(BACKGROUND, done -> null);
    }

    /**
     * Ignores the conditions; ML Kit waits for them, such as Wi-Fi, before downloading.
     */
    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        return downloadModelIfNeeded();
    }

    public Task<String> translate(String text) {
        return Tasks.<Void>forResult(null).continueWith(BACKGROUND,
                start -> WordTranslator.translate(text, options.sourceLanguage, options.targetLanguage));
    }

    @Override
    public void close() {
    }
}
