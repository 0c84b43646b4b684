// Stand-in for DivKit's log filters: `all` lets every histogram through.
package filters;

import filter.LogFilter;

public final class LogFilters {
    public static final LogFilter all = () -> true;
}
