// Stand-in for DivKit's tab item: its data with the tab's action.
package pager;

import actions.Action;

public class TabItem {
    public static class Data {
        public Action action;
    }

    public Data data = new Data();
}
