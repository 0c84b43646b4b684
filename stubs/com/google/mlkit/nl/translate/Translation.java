/*
 * Stand-in for ML Kit's Translation entry point (com.google.mlkit:translate): hands out a
 * Translator stand-in for the options' language pair.
 */
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
