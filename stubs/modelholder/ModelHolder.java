// Stand-in for ML Kit's log-event holder: kind, info and event.
package modelholder;

public class ModelHolder {
    public Object kind, info, event;
}
