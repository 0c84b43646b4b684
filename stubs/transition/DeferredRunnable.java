// Stand-in for a transition's deferred task.
package transition;

public class DeferredRunnable {
    public Runnable pending;
}
