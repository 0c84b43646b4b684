// Stand-in for Play services' MethodInvocation telemetry record.
package telemetry;

public final class InvocationRecord {
    public final int methodKey, resultStatusCode, connectionResultStatusCode;
    public final long startTimeMillis, endTimeMillis;
    public final String callingModuleId, callingEntryPoint;
    public final int serviceId, latencyMillis;

    public InvocationRecord(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis, long endTimeMillis,
            String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode = connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }
}
