// Stand-in for Yandex Mobile Ads' image load task: reads the url into a drawable and hands it to the listener.
package core;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

import images.LoadListener;

public final class ImageLoadTask implements Runnable {
    public final String url;
    public final boolean synchronous;
    public final LoadListener listener;

    public ImageLoadTask(String url, boolean synchronous, LoadListener listener) {
        this.url = url;
        this.synchronous = synchronous;
        this.listener = listener;
    }

    @Override public void run() {
        try (InputStream in = new URL(url).openStream()) {
            listener.onLoaded(Drawable.createFromStream(in, url));
        } catch (Exception e) {
            listener.onLoaded(null);
        }
    }
}
