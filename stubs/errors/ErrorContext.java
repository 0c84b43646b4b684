// Stand-in for DivKit's error collectors: one reporter per data tag and data.
package errors;

import exceptions.ParsingError;

public class ErrorContext {
    public interface Reporter {
        void report(ParsingError error);
    }

    public interface Collectors {
        Reporter reporterFor(Object dataTag, Object divData);
    }

    public Collectors errorCollectors;
}
