// Stand-in for DivKit's tabs controller: the click handler and the pager.
package pager;

import actions.Action;

public class TabsController {
    public interface ActionHandler {}

    public static class DivView {
        public ActionHandler actionHandler;
    }

    public static class Context {
        public DivView view;
        public Object resolver;
    }

    public interface Binder {
        void handleAction(DivView view, Object resolver, Action action, String reason, ActionHandler handler);
    }

    public static class ClickHandler {
        public Context context = new Context();
        public Binder binder;
    }

    public interface Pager {
        void setCurrentItem(int item);
    }

    public ClickHandler clickHandler = new ClickHandler();
    public Pager pager;
}
