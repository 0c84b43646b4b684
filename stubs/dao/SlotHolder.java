// Stand-in for a library's four-slot holder (an ML Kit proto builder, an ad-response part).
package dao;

public class SlotHolder {
    public final int kind;
    public Object first, second, third, fourth;

    public SlotHolder(int kind, boolean unused) { this.kind = kind; }
}
