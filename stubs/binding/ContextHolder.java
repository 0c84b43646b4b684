// Stand-in for DivKit's binding context: the div view with its data tag and data.
package binding;

public class ContextHolder {
    public static class DivView {
        public Object dataTag;
        public Object divData;
    }

    public DivView view = new DivView();
}
