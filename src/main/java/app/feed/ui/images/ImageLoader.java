package app.feed.ui.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.core.account.tasks.TaskRunner;

/**
 * Loads images by address into views, off the main thread. A view's tag holds the address it waits
 * for, so a late image never replaces a newer one or shows in a cleared view.
 */
public class ImageLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(String url, ImageView target) {
        target.setTag(url);
        TaskRunner.getInstance().run(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                v.a.a.d.k("Can't load image %s: %s", url, e.getMessage());
            }
            final Bitmap loaded = bitmap;
            mainHandler.post(() -> {
                if (loaded != null && url.equals(target.getTag())) {
                    target.setImageBitmap(loaded);
                }
            });
        });
    }
}
