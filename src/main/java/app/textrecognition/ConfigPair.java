package app.textrecognition;

import db.cache.ComponentProvider;

/**
 * Holds a recognizer factory together with its component provider.
 */
public final class ConfigPair {
    public final RecognizerFactory translateOptions;
    public final ComponentProvider languageOptions;

    public ConfigPair(final RecognizerFactory recognizerFactory, ComponentProvider componentProvider) {
        this.translateOptions = recognizerFactory;
        this.languageOptions = componentProvider;
    }
}
