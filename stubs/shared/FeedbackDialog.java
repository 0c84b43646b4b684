// Stand-in for the Google Mobile Ads cache-connection release (not a dialog).
package shared;

public class FeedbackDialog {
    public boolean released;

    public static void release(FeedbackDialog connection) { if (connection != null) connection.released = true; }
}
