// Stand-in for AppCompat's CascadingMenuPopup state.
package menu;

public class CascadingPopup {
    public boolean closingImmediately;
}
