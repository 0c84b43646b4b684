// Stand-in for AppCompat's ActionMenuPresenter: its callback, menu and open submenu.
package widget;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

public class ActionMenuPresenter {
    public MenuPresenterCallback callback;
    public MenuBuilder menu;
    public int openSubMenuId;
}
