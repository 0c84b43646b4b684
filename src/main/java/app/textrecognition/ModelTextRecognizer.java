/*
 * Wraps a text recognizer as a detector that checks each input image and then runs recognition on
 * its executor. On construction it logs one create event, tagged with the thick or thin model type
 * and the script type from the options, on the shared background executor. The options also decide
 * which optional platform features the detector reports as required.
 */
package app.textrecognition;

import tasks.TaskResult;

import app.dispatch.TaskRunnable;

import events.EventSupplier;

import db.cache.BackgroundExecutor;

import detector.BaseDetector;

import errors.RecognitionException;

import futures.TaskUtils;

import handlers.IndexedCallable;

import com.google.android.gms.common.Feature;

import textmodel.FeatureProvider;
import textmodel.RecognizerOptions;

import java.util.concurrent.Executor;

import builders.CreateEventBuilder;

import logging.CreateEventDetails;
import logging.EventDetailsBuilder;
import logging.EventLogger;
import logging.EventName;
import logging.ModelType;
import logging.ScriptOptions;

import app.common.Dispatcher;

import input.InputImage;

public final class ModelTextRecognizer extends BaseDetector implements FeatureProvider {
    public final RecognizerOptions options;

    public ModelTextRecognizer(TextRecognizerImpl recognizer, Executor executor, EventLogger logger, RecognizerOptions recognizerOptions) {
        super(recognizer, executor);
        this.options = recognizerOptions;
        CreateEventBuilder builder = new CreateEventBuilder();
        // Thick-client options are logged as the thick model type, and all others as thin.
        builder.modelType = recognizerOptions.isThickClient() ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        EventDetailsBuilder detailsBuilder = new EventDetailsBuilder();
        Dispatcher dispatcher = new Dispatcher('\0', 21);
        dispatcher.scriptType = RecognizerUtils.toScriptType(recognizerOptions.getScriptType());
        detailsBuilder.scriptOptions = new ScriptOptions(dispatcher);
        CreateEventDetails createDetails = new CreateEventDetails(detailsBuilder);
        builder.details = createDetails;
        EventSupplier supplier = new EventSupplier(builder, 1);
        // The create event is posted to the background executor, so the constructor doesn't wait
        // on logging.
        BackgroundExecutor.INSTANCE.execute(new TaskRunnable(logger, supplier, EventName.ON_DEVICE_TEXT_CREATE, logger.getLogTag(), 14));
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return RecognizerUtils.getDetectors(this.options);
    }

    public final TaskResult processImage(InputImage image) {
        synchronized (this) {
            // Both checks run under the instance lock, and each failure comes back as a failed
            // task rather than a thrown exception.
            if (this.closed.get()) {
                return TaskUtils.failed(new RecognitionException("This detector is already closed!", 14));
            } else if (image.width < 32 || image.height < 32) {
                return TaskUtils.failed(new RecognitionException("InputImage width and height should be at least 32!", 3));
            } else {
                // The work runs on this detector's executor and can be cancelled through its
                // cancellation token.
                return this.taskRunner.run(this.executor, new IndexedCallable(this, 4, image), this.cancellationSource.token);
            }
        }
    }
}
