// Stand-in for DivKit's histogram log filter.
package filter;

public interface LogFilter {
    boolean isEnabled();
}
