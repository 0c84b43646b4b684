// Stand-in for AppCompat's MenuItemImpl.
package menu;

public abstract class MenuItemImpl implements android.view.MenuItem {}
