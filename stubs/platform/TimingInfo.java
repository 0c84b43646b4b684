// Stand-in for ML Kit's timing proto.
package platform;

import results.TimingBuilder;

public final class TimingInfo {
    public final TimingBuilder builder;

    public TimingInfo(TimingBuilder builder) { this.builder = builder; }
}
