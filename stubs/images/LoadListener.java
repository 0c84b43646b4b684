// Stand-in for Yandex Mobile Ads' image load listener: forwards the drawable to the callback when the view still waits.
package images;

import android.graphics.drawable.Drawable;

import view.ImageCallback;
import widgets.LoadableImageView;

public final class LoadListener {
    public final ImageCallback callback;
    public final int kind;
    public final LoadableImageView view;

    public LoadListener(ImageCallback callback, int kind, LoadableImageView view) {
        this.callback = callback;
        this.kind = kind;
        this.view = view;
    }

    public void onLoaded(Drawable drawable) {
        view.loadingTask = null;
        if (drawable != null) callback.onLoaded(drawable);
    }
}
