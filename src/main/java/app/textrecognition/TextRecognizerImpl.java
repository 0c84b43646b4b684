package app.textrecognition;

import app.parsing.DetectionLogSupplier;

import db.cache.BackgroundExecutor;
import db.cache.ManagedResource;
import db.cache.SaveTranslationCoroutine;
import db.cache.TaskQueue;

import input.ReferenceHolder;

import textmodel.RecognizerOptions;
import textmodel.TextEvent;

import work.LogCompletionCallback;

import android.content.Context;
import android.os.SystemClock;

import app.common.Dispatcher;

import com.google.android.gms.internal.ads.Ie;

import telemetry.InvocationRecord;
import telemetry.TelemetryBatch;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import metrics.TelemetryLogger;

import logging.DetectEvent;
import logging.ErrorCode;
import logging.EventDetailsBuilder;
import logging.EventLogger;
import logging.EventName;
import logging.ScriptOptions;

import errors.RecognitionException;

import callbacks.SuccessCallback;

import detector.DetectorLevel;

/**
 * Wraps a recognizer engine and logs latency and errors for each detection call. Script types 7
 * and 8 get their own task queue and all others share one static queue.
 */
public final class TextRecognizerImpl extends ManagedResource {
    public static final DetectorLevel defaultLevel;
    public final EventLogger modelOptions;
    public final RecognizerEngine engine;
    public final RecognizerOptions detectorOptions;
    public static boolean needsWarmup;
    public static final TaskQueue defaultOptions;
    public final TelemetryLogger latencyLogger;

    public TextRecognizerImpl(EventLogger eventLogger, RecognizerEngine recognizerEngine, RecognizerOptions recognizerOptions) {
        // Script types 7 and 8 get a fresh queue, so their work is never queued behind the shared
        // default queue.
        super(recognizerOptions.getScriptType() == 8 || recognizerOptions.getScriptType() == 7 ? new TaskQueue(0, (byte) 0) : defaultOptions);
        this.modelOptions = eventLogger;
        this.engine = recognizerEngine;
        Context context = SaveTranslationCoroutine.getInstance().getContext();
        this.latencyLogger = new TelemetryLogger(context, 1);
        this.detectorOptions = recognizerOptions;
    }

    @Override
    public final synchronized void initialize() {
        // Marks the next detection as cold so the first call after initialize is logged as a cold
        // call.
        needsWarmup = true;
        this.engine.initialize();
    }

    @Override
    public final synchronized void release() {
        this.engine.release();
    }

    /**
     * Runs the engine under the instance lock and logs latency on both success and failure. The
     * failure is rethrown after it is logged.
     */
    public final TextEvent detect(ReferenceHolder referenceHolder) throws RecognitionException {
        synchronized (this) {
            ErrorCode messageType;
            long currentTimeMillis = SystemClock.elapsedRealtime();
            try {
                // lets the catch below see the checked exception
                RecognitionException pending = null;
                if (pending != null) {
                    throw pending;
                }
                TextEvent visionText = this.engine.process(referenceHolder);
                messageType = ErrorCode.NO_ERROR;
                logLatency(messageType, currentTimeMillis, referenceHolder);
                // Cleared only after a successful call, so calls that fail keep being reported as
                // cold.
                needsWarmup = false;
                return visionText;
            } catch (RecognitionException e) {
                // Error code 14 maps to MODEL_NOT_DOWNLOADED. Any other code is reported as
                // UNKNOWN_ERROR.
                messageType = e.errorCode == 14 ? ErrorCode.MODEL_NOT_DOWNLOADED : ErrorCode.UNKNOWN_ERROR;
                logLatency(messageType, currentTimeMillis, referenceHolder);
                throw e;
            }
        }
    }

    /**
     * The value j is the elapsedRealtime start mark. The detect event is always logged, but the
     * telemetry record is throttled per logger.
     */
    public final void logLatency(final ErrorCode error, long j, final ReferenceHolder referenceHolder) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        DetectionLogSupplier elapsedRealtime2 = new DetectionLogSupplier(this, elapsedRealtime, error, referenceHolder);
        EventName elapsedRealtime3 = EventName.ON_DEVICE_TEXT_DETECT;
        modelOptions.logEvent(elapsedRealtime2, elapsedRealtime3);
        EventDetailsBuilder elapsedRealtime4 = new EventDetailsBuilder();
        elapsedRealtime4.errorCode = error;
        elapsedRealtime4.isColdCall = needsWarmup;
        Dispatcher dispatcher = new Dispatcher('\0', 21);
        dispatcher.scriptType = RecognizerUtils.toScriptType(detectorOptions.getScriptType());
        elapsedRealtime4.scriptOptions = new ScriptOptions(dispatcher);
        DetectEvent elapsedRealtime5 = new DetectEvent(elapsedRealtime4);
        LogCompletionCallback callback = new LogCompletionCallback(this);
        BackgroundExecutor.INSTANCE.execute(new Ie(modelOptions, elapsedRealtime5, elapsedRealtime, callback));
        long currentTimeMillis = System.currentTimeMillis();
        // This derives a wall-clock start from the monotonic duration. For example, now=10000 and
        // elapsed=250 give a start of 9750.
        long startTimeMillis = currentTimeMillis - elapsedRealtime;
        final TelemetryLogger logger = this.latencyLogger;
        final int i = (detectorOptions.getTelemetryId());
        final int errorCode = (error.value);
        // The check on lastLogTime and the send happen under the logger lock, so concurrent calls
        // cannot both pass the 30-minute window.
        synchronized (logger) {
            AtomicLong lastLogTime = logger.lastLogTime;
            long elapsedRealtime6 = SystemClock.elapsedRealtime();
            // telemetry is sent at most once every 30 minutes
            if (lastLogTime.get() != -1 && (elapsedRealtime6 - logger.lastLogTime.get()) <= TimeUnit.MINUTES.toMillis(30)) {
                return;
            }
            TelemetryBatch errorListing = new TelemetryBatch(0, Arrays.asList(new InvocationRecord(i, errorCode, 0, startTimeMillis, currentTimeMillis, null, null, 0, -1)));
            logger.client.log(errorListing).addSuccessListener(new SuccessCallback(logger, elapsedRealtime6, 11));
        }
    }

    static {
        defaultOptions = new TaskQueue(0, (byte) 0);
        defaultLevel = DetectorLevel.DEFAULT;
        needsWarmup = true;
    }
}
