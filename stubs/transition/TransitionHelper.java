// Stand-in for a transition that ends itself.
package transition;

public class TransitionHelper {
    public boolean finished;

    public static void finish(TransitionHelper helper) { helper.finished = true; }
}
