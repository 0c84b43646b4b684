// Stand-in for DivKit's tab selection listener.
package tabs;

public interface TabSelectionListener {
    void onTabClick(Tab tab);

    void onTabSelected(Tab tab);
}
