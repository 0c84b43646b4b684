/*
 * Holds a recognizer factory and a component provider together as two public final fields, set
 * once in the constructor.
 */
package app.textrecognition;

import db.cache.ComponentProvider;

public final class ConfigPair {
    public final RecognizerFactory recognizerFactory;
    public final ComponentProvider componentProvider;

    public ConfigPair(final RecognizerFactory recognizerFactory, ComponentProvider componentProvider) {
        this.recognizerFactory = recognizerFactory;
        this.componentProvider = componentProvider;
    }
}
