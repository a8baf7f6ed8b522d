package app.client.util;

import android.content.Context;
import android.provider.MediaStore;

import app.content.create.GalleryMediaCallback;

/**
 * Finds the device's videos and hands them to the callback.
 */
public class VideoQueryTask extends ImageQueryTask {

    public VideoQueryTask(MediaLoader loader, Context context, GalleryMediaCallback callback) {
        super(loader, context, callback, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }
}
