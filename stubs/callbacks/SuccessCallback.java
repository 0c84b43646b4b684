// Stand-in for ML Kit's telemetry success listener: records when the batch was sent.
package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import metrics.TelemetryLogger;

public final class SuccessCallback implements OnSuccessListener<Object> {
    public final TelemetryLogger logger;
    public final long time;
    public final int kind;

    public SuccessCallback(TelemetryLogger logger, long time, int kind) {
        this.logger = logger;
        this.time = time;
        this.kind = kind;
    }

    @Override public void onSuccess(Object unused) { logger.lastLogTime.set(time); }
}
