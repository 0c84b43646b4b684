// Stand-in for DivKit's tab.
package tabs;

public class Tab {
    public int position;
}
