// Stand-in for ML Kit's MlKitException: a message and an error code.
package errors;

public class RecognitionException extends Exception {
    public final int errorCode;

    public RecognitionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
