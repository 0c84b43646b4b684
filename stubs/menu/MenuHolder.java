// Stand-in for AppCompat's cascading-menu info: the menu it shows.
package menu;

public class MenuHolder {
    public MenuBuilder menu;
}
