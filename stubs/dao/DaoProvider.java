// Stand-in for a library's four-slot holder (proto builders and DAO parts).
package dao;

public class DaoProvider {
    public final int kind;
    public Object first, second, third, fourth;

    public DaoProvider(int kind, boolean unused) { this.kind = kind; }
}
