/*
 * Turns a MediaStore table into MediaItems of path and MIME type; one static single-thread
 * executor is shared by every loader, so queries submitted to it run one after another.
 */
package app.client.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.codes.entity.gallery.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the device's gallery off the main thread.
 */
public class MediaLoader {
    private static final ExecutorService QUERIES = Executors.newSingleThreadExecutor();

    public final ExecutorService executor = QUERIES;

    /** The media of a MediaStore table, newest first. */
    public List<MediaItem> query(Context context, Uri table) {
        List<MediaItem> items = new ArrayList<>();
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        // Rows are sorted by DATE_ADDED, newest first, and getString(0) and getString(1) follow
        // the order of the columns array. A null cursor yields an empty list, and the cursor is
        // closed either way.
        try (Cursor cursor = context.getContentResolver().query(table, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(new MediaItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }
}
