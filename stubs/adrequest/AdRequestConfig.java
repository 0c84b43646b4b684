// Stand-in for the Google Mobile Ads request holder.
package adrequest;

public class AdRequestConfig {
    public Object request;
}
