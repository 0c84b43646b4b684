// Stand-in for ML Kit's firelog event builder.
package events;

public class LogEventBuilder {
    public Object timing;
}
