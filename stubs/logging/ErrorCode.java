// Stand-in for ML Kit's logged error codes.
package logging;

public enum ErrorCode {
    NO_ERROR(0), MODEL_NOT_DOWNLOADED(9), UNKNOWN_ERROR(1);

    public final int value;

    ErrorCode(int value) { this.value = value; }
}
