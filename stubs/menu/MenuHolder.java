// Stand-in for AppCompat's cascading-menu info: the menu it shows.
package menu;

public class MenuHolder {
    public androidx.appcompat.view.menu.MenuBuilder menu;
}
