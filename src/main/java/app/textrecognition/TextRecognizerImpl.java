/*
 * Runs an engine under a lock to recognize text and reports each attempt three ways: a detect
 * event, a detail event sent off the calling thread, and a throttled telemetry record with
 * wall-clock times. A static flag shared by all instances marks calls as cold from initialization
 * until the first success. Lifecycle calls go straight to the engine.
 */
package app.textrecognition;

import app.parsing.DetectionLogSupplier;

import db.cache.BackgroundExecutor;
import db.cache.ManagedResource;
import db.cache.MlKitContext;
import db.cache.TaskQueue;

import input.InputImage;

import textmodel.RecognizerOptions;
import textmodel.RecognizedText;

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

public final class TextRecognizerImpl extends ManagedResource {
    public static final DetectorLevel defaultLevel;
    public final EventLogger eventLogger;
    public final RecognizerEngine engine;
    public final RecognizerOptions detectorOptions;
    public static boolean needsWarmup;
    public static final TaskQueue defaultQueue;
    public final TelemetryLogger latencyLogger;

    public TextRecognizerImpl(EventLogger eventLogger, RecognizerEngine recognizerEngine, RecognizerOptions recognizerOptions) {
        // Script types 7 and 8 each get a new task queue of their own, and all other types share
        // the static default queue.
        super(recognizerOptions.getScriptType() == 8 || recognizerOptions.getScriptType() == 7 ? new TaskQueue(0, (byte) 0) : defaultQueue);
        this.eventLogger = eventLogger;
        this.engine = recognizerEngine;
        Context context = MlKitContext.getInstance().getContext();
        this.latencyLogger = new TelemetryLogger(context, 1);
        this.detectorOptions = recognizerOptions;
    }

    @Override
    public final synchronized void initialize() {
        // Each initialize marks the next detection as cold again, and since the flag is static
        // this holds for every instance.
        needsWarmup = true;
        this.engine.initialize();
    }

    @Override
    public final synchronized void release() {
        this.engine.release();
    }

    public final RecognizedText detect(InputImage image) throws RecognitionException {
        synchronized (this) {
            ErrorCode errorCode;
            // Monotonic time, so the measured latency doesn't shift when the wall clock changes.
            long startTime = SystemClock.elapsedRealtime();
            try {
                // lets the catch below see the checked exception
                RecognitionException pending = null;
                if (pending != null) {
                    throw pending;
                }
                RecognizedText visionText = this.engine.process(image);
                errorCode = ErrorCode.NO_ERROR;
                // Latency is logged before the flag is cleared, so the first successful call after
                // initialize is reported as cold.
                logLatency(errorCode, startTime, image);
                needsWarmup = false;
                return visionText;
            } catch (RecognitionException e) {
                // Error code 14 is reported as model not downloaded and any other code as unknown;
                // the flag stays set, so the next call still counts as cold.
                errorCode = e.errorCode == 14 ? ErrorCode.MODEL_NOT_DOWNLOADED : ErrorCode.UNKNOWN_ERROR;
                logLatency(errorCode, startTime, image);
                throw e;
            }
        }
    }

    /**
     * The value startTime is the elapsedRealtime start mark. The detect event is always logged, but the
     * telemetry record is throttled per logger.
     */
    public final void logLatency(final ErrorCode error, long startTime, final InputImage image) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        DetectionLogSupplier supplier = new DetectionLogSupplier(this, elapsedRealtime, error, image);
        eventLogger.logEvent(supplier, EventName.ON_DEVICE_TEXT_DETECT);
        EventDetailsBuilder details = new EventDetailsBuilder();
        details.errorCode = error;
        details.isColdCall = needsWarmup;
        Dispatcher dispatcher = new Dispatcher('\0', 21);
        dispatcher.scriptType = RecognizerUtils.toScriptType(detectorOptions.getScriptType());
        details.scriptOptions = new ScriptOptions(dispatcher);
        DetectEvent detectEvent = new DetectEvent(details);
        LogCompletionCallback callback = new LogCompletionCallback(this);
        // The detail event is sent on the background executor, while the detect event above is
        // handed to the logger on this thread.
        BackgroundExecutor.INSTANCE.execute(new Ie(eventLogger, detectEvent, elapsedRealtime, callback));
        long currentTimeMillis = System.currentTimeMillis();
        // The start mark is monotonic, so the wall-clock start is rebuilt from the current time:
        // with 1,000,000 ms now and 250 ms elapsed, the record starts at 999,750.
        long startTimeMillis = currentTimeMillis - elapsedRealtime;
        final TelemetryLogger logger = this.latencyLogger;
        final int telemetryId = detectorOptions.getTelemetryId();
        final int errorCode = error.value;
        synchronized (logger) {
            // A stored time of -1 bypasses the window check; otherwise a gap of exactly 30 minutes
            // still counts as inside the window and is skipped.
            AtomicLong lastLogTime = logger.lastLogTime;
            long now = SystemClock.elapsedRealtime();
            // telemetry is sent at most once every 30 minutes
            if (lastLogTime.get() != -1 && (now - logger.lastLogTime.get()) <= TimeUnit.MINUTES.toMillis(30)) {
                return;
            }
            // One record per batch, carrying the options' telemetry id, the numeric error code and
            // the rebuilt start and end times.
            TelemetryBatch batch = new TelemetryBatch(0, Arrays.asList(new InvocationRecord(telemetryId, errorCode, 0, startTimeMillis, currentTimeMillis, null, null, 0, -1)));
            // The send time is handed to the success listener along with the logger; this method
            // doesn't update the stored time itself.
            logger.client.log(batch).addSuccessListener(new SuccessCallback(logger, now, 11));
        }
    }

    static {
        // One queue is shared by every recognizer whose script type isn't 7 or 8, and the cold
        // flag starts set for the first detection in the process.
        defaultQueue = new TaskQueue(0, (byte) 0);
        defaultLevel = DetectorLevel.DEFAULT;
        needsWarmup = true;
    }
}
