// Stand-in for a library error helper: the error for an element that should not be there.
package errors;

import java.util.Iterator;

public final class Errors {
    public static Throwable unexpected(Iterator<?> iterator) { return new IllegalStateException("Unexpected element: " + iterator.next()); }
}
