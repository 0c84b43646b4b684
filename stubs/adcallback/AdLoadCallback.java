// Stand-in for the Google Mobile Ads load callback.
package adcallback;

public abstract class AdLoadCallback {}
