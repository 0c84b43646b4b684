// Stand-in for ML Kit's logged event kind (common module).
package modellog;

public enum DownloadKind { MODEL_DOWNLOAD }
