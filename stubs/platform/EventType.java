// Stand-in for ML Kit's firelog event type.
package platform;

public class EventType {}
