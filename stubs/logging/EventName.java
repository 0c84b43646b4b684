// Stand-in for ML Kit's logging event names.
package logging;

public enum EventName { ON_DEVICE_TEXT_CREATE, ON_DEVICE_TEXT_DETECT }
