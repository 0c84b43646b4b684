// Stand-in for a library pending-update holder.
package updates;

public abstract class Updater {
    public boolean pending;
    public Object state;

    public abstract void update(Object state, boolean force);
}
