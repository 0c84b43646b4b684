// Stand-in for ML Kit's TextRecognizerOptionsInterface.
package textmodel;

public interface RecognizerOptions {
    boolean isThickClient();

    int getScriptType();

    String getLoggingLibraryName();

    int getTelemetryId();
}
