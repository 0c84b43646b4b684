// Stand-in for DivKit's SQL statement error.
package results;

public class StatementError {
    public final String message;
    public final Throwable cause;

    public StatementError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
