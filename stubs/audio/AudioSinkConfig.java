// Stand-in for the Google Mobile Ads audio sink's configuration, handed on with its release notification.
package audio;

public class AudioSinkConfig {}
