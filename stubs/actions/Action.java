// Stand-in for DivKit's div action.
package actions;

public class Action {
    public Object payload;
}
