package app.ui.list;

/**
 * Receives the menu id chosen in a message's popup (PopupClickListener).
 */
public interface PopupMenuCallback {
    /**
     * Receives the chosen item's id as defined in the popup's menu.
     */
    void invoke(int menuId);
}
