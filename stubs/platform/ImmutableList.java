// Stand-in for ML Kit's ImmutableList (the OS language tags, the timing lists).
package platform;

import java.util.AbstractList;

public class ImmutableList extends AbstractList<Object> {
    private final Object[] items;

    public ImmutableList(Object[] items) { this.items = items; }

    @Override public Object get(int index) { return items[index]; }

    @Override public int size() { return items.length; }
}
