// Stand-in for ML Kit's model-download log event builder.
package download;

public class OfflineDownloadDialog {
    public final int kind;
    public Object modelStatus, downloadStatus, descriptor;
    public long code, duration;

    public OfflineDownloadDialog(int kind) { this.kind = kind; }
}
