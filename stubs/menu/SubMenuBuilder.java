// Stand-in for AppCompat's SubMenuBuilder: a menu under a parent menu's item.
package menu;

public class SubMenuBuilder extends MenuBuilder {
    public static class Item {
        public int id;
    }

    public final MenuBuilder parentMenu;
    public final Item item;

    public SubMenuBuilder(MenuBuilder parentMenu, Item item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override public MenuBuilder getRootMenu() { return parentMenu.getRootMenu(); }
}
