// Stand-in for Material's exposed-dropdown end icon delegate.
package dropdown;

public class DropdownHelper {
    public boolean expanded;

    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
