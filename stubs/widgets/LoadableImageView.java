// Stand-in for Yandex Mobile Ads' image view with its running load.
package widgets;

import android.content.Context;

import java.util.concurrent.Future;

import views.ImageTarget;

public class LoadableImageView extends android.widget.ImageView implements ImageTarget {
    public Future<?> loadingTask;

    public LoadableImageView(Context context) { super(context); }
}
