// Stand-in for ML Kit's model-download log event builder.
package download;

public class DownloadEventBuilder {
    public final int kind;
    public Object modelStatus, downloadStatus, descriptor;
    public long code, duration;

    public DownloadEventBuilder(int kind) { this.kind = kind; }
}
