// Stand-in for AppCompat's MenuPresenter.Callback.
package menu;

public interface MenuPresenterCallback {
    void onItemSelectionChanged(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuBuilder menu);
}
