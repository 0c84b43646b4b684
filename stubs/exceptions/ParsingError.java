// Stand-in for DivKit's parsing exception.
package exceptions;

public class ParsingError extends RuntimeException {
    public final ErrorType type;

    public ParsingError(ErrorType type, String message) {
        super(message);
        this.type = type;
    }
}
