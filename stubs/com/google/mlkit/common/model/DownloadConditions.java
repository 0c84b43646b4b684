/*
 * Stand-in for ML Kit's DownloadConditions (com.google.mlkit:common): the conditions a model
 * download waits for. The Translator stand-in's download needs none, so it only holds the builder.
 */
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
