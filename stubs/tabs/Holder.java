// Stand-in for DivKit's tabs host holder.
package tabs;

public class Holder {
    public Object content;
}
