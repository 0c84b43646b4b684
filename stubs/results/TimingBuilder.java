// Stand-in for ML Kit's timing proto builder.
package results;

public class TimingBuilder {
    public final int kind;
    public long duration;
    public Object firstItems, secondItems, thirdItems;
    public int status;

    public TimingBuilder(int kind) { this.kind = kind; }
}
