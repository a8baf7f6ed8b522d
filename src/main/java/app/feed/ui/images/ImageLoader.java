package app.feed.ui.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.account.tasks.TaskRunner;

import timber.log.Timber;

/**
 * Loads images from their addresses into image views, off the main thread, keeping recent ones.
 * A view shows the placeholder until its image arrives, or for good without an address; a view
 * rebound to another address in the meantime keeps the newer one.
 */
public class ImageLoader {
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(String url, ImageView view) {
        load(url, view, 0);
    }

    public void load(String url, ImageView view, int placeholder) {
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            view.setImageResource(placeholder);
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageResource(placeholder);
        TaskRunner.getInstance().run(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Timber.w("Can't load image %s: %s", url, e.getMessage());
            }
            Bitmap loaded = bitmap;
            mainHandler.post(() -> {
                if (loaded != null) {
                    cache.put(url, loaded);
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(loaded);
                    }
                }
            });
        });
    }
}
