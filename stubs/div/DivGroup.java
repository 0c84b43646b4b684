// Stand-in for DivKit's container div: its child items, each with a div that resolves a path.
package div;

import java.util.ArrayList;
import java.util.List;

public class DivGroup {
    public static class Div {
        public Object path;

        public Object resolvePath() { return path; }
    }

    public static class Item {
        public Div div = new Div();
    }

    public static class Group {
        public List<Item> children = new ArrayList<>();
    }

    public Group group = new Group();
}
