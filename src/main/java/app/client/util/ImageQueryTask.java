/*
 * Runs one MediaStore query through the loader on whatever thread executes it and passes the list
 * straight to the callback, which moves it to the main thread.
 */
package app.client.util;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.content.create.GalleryMediaCallback;

/**
 * Finds the device's images and hands them to the callback.
 */
public class ImageQueryTask implements Runnable {
    private final MediaLoader loader;
    private final Context context;
    private final GalleryMediaCallback callback;
    private final Uri table;

    public ImageQueryTask(MediaLoader loader, Context context, GalleryMediaCallback callback) {
        this(loader, context, callback, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Taking the table here lets the video task reuse everything else with the video table.
     */
    protected ImageQueryTask(MediaLoader loader, Context context, GalleryMediaCallback callback, Uri table) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
        this.table = table;
    }

    @Override
    public void run() {
        callback.onMediaLoaded(loader.query(context, table));
    }
}
