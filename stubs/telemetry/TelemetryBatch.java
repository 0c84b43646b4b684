// Stand-in for Play services' TelemetryData: a batch of method invocations.
package telemetry;

import java.util.List;

public final class TelemetryBatch {
    public final int version;
    public final List<InvocationRecord> records;

    public TelemetryBatch(int version, List<InvocationRecord> records) {
        this.version = version;
        this.records = records;
    }
}
