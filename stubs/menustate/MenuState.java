// Stand-in for a library mutable holder (Kotlin's Ref.ObjectRef).
package menustate;

public class MenuState {
    public Object value;
}
