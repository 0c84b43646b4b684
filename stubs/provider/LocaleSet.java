// Stand-in for ML Kit's ImmutableList of language tags.
package provider;

import java.util.AbstractList;

public class LocaleSet extends AbstractList<Object> {
    private final Object[] items;

    public LocaleSet(Object[] items) { this.items = items; }

    @Override public Object get(int index) { return items[index]; }

    @Override public int size() { return items.length; }
}
