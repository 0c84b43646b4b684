// Stand-in for Play services' ApiException: the failed call's status code.
package api;

public class StatusException extends Exception {
    public static final class Status {
        public final int code;

        public Status(int code) { this.code = code; }
    }

    public final Status status;

    public StatusException(int code) {
        super(String.valueOf(code));
        status = new Status(code);
    }
}
