// Stand-in for DivKit's tabs layout: its host and items.
package tabs;

import java.util.List;

public class TabsLayout {
    public Object host;
    public List<Object> items;
}
