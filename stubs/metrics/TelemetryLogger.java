// Stand-in for ML Kit's telemetry logger: the time of the last send and a client (no service here: a send succeeds at once).
package metrics;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.atomic.AtomicLong;

import telemetry.TelemetryBatch;

public final class TelemetryLogger {
    public static final class Sent {
        /**
         * Calls back inline; Tasks post to the main thread.
         */
        public Sent addSuccessListener(OnSuccessListener<Object> listener) {
            listener.onSuccess(null);
            return this;
        }
    }

    public static final class Client {
        public Sent log(TelemetryBatch batch) { return new Sent(); }
    }

    public final Context context;
    public final int kind;
    public final AtomicLong lastLogTime = new AtomicLong(-1);
    public final Client client = new Client();

    public TelemetryLogger(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
