// Stand-in for DivKit's SQL batch result: the errors met.
package tabs;

import java.util.List;

import results.StatementError;

public class ExecutionResult {
    public final List<StatementError> errors;

    public ExecutionResult(List<StatementError> errors) { this.errors = errors; }
}
