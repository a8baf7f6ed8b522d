package app.content.create;

import android.os.Handler;
import android.os.Looper;

import com.codes.entity.gallery.MediaItem;

import java.util.List;

/**
 * Hands the gallery's media, found on any thread, to the screen's gallery on the main thread.
 */
public class GalleryMediaCallback {
    private final CreateContentFragment fragment;

    public GalleryMediaCallback(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onMediaLoaded(List<MediaItem> media) {
        new Handler(Looper.getMainLooper()).post(() -> fragment.galleryAdapter.setMedia(media));
    }
}
