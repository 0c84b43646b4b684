// Stand-in for DivKit's pager div: the container with its pages and ids.
package div;

import java.util.ArrayList;
import java.util.List;

public class DivParent {
    public static class Page {
        public Object page;
        public String pageId;
    }

    public static class Container {
        public List<Page> pages = new ArrayList<>();
        public String id;
        public String fallbackId;
    }

    public Container container = new Container();
}
