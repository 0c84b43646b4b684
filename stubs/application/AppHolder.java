// Stand-in for a DI module's application holder.
package application;

public class AppHolder {
    public Object application;
}
