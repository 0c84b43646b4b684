// Stand-in for ML Kit's logged download status (translate module).
package modelevents;

public enum DownloadStatus { SUCCEEDED }
