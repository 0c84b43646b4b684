/*
 * Builds text recognizers on request, keyed by recognizer options, and picks the engine from the
 * installed module version and the options.
 */
package app.textrecognition;

import lazy.InstanceCache;

import db.cache.MlKitContext;
import db.cache.TaskQueue;

import modules.ModuleAvailability;

import recognition.ModuleRecognizerEngine;

import textmodel.RecognizerOptions;

import android.content.Context;

import logging.EventLogger;
import logging.EventLoggers;

public final class RecognizerFactory extends InstanceCache {
    public final MlKitContext contextProvider;

    public RecognizerFactory(MlKitContext mlKitContext) {
        super(1);
        this.contextProvider = mlKitContext;
    }

    @Override
    public final Object create(Object key) {
        RecognizerEngine engine;
        // Keys must be RecognizerOptions, and any other key fails with a class cast exception.
        RecognizerOptions options = (RecognizerOptions) key;
        EventLogger logger = EventLoggers.forName(options.getLoggingLibraryName());
        Context context = this.contextProvider.getContext();
        int moduleVersion = ModuleAvailability.getModuleVersion(context);
        // Version 204700000 or higher, or any thick-client options, gets the module engine; for
        // example, version 204699999 with thin options falls to the task-queue engine.
        if (moduleVersion >= 204700000 || options.isThickClient()) {
            engine = new ModuleRecognizerEngine(context, options, logger);
        } else {
            engine = new TaskQueue(context);
        }
        return new TextRecognizerImpl(logger, engine, options);
    }
}
