// Stand-in for lifecycle-process's ProcessLifecycleOwner state: counters, sent flags and the registry.
package androidx.lifecycle;

public class L {
    public int b;
    public int c;
    public boolean d;
    public boolean e;
    public LifecycleRegistry g;
}
