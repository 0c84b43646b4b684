// Stand-in for AppCompat's MenuBuilder: a menu that can be closed and performs item actions.
package menu;

import android.view.MenuItem;

public class MenuBuilder {
    public MenuPresenterCallback presenterCallback;
    public boolean closed;

    public MenuBuilder getRootMenu() { return this; }

    public void close(boolean allMenusAreClosing) {
        closed = true;
        if (presenterCallback != null) presenterCallback.onCloseMenu(this, allMenusAreClosing);
    }

    /**
     * Never invokes the item, unlike AppCompat's.
     */
    public boolean performItemAction(MenuItem item, Object presenter, int flags) {
        return item != null && item.isEnabled() && !item.hasSubMenu();
    }
}
