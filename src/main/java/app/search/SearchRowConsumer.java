/*
 * Appends one seven-column row per video to the MatrixCursor given at construction, in the order
 * id, name, description, thumbnail, year, duration and id again.
 */
package app.search;

import android.database.MatrixCursor;

import com.codes.entity.Video;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class SearchRowConsumer implements Consumer<Video> {
    public final MatrixCursor cursor;

    public SearchRowConsumer(MatrixCursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void accept(Video video) {
        long duration;
        // A zero or negative duration stores 0. A positive duration is seconds converted to
        // milliseconds, so 90 becomes 90000.
        if (video.getDuration() > 0) {
            duration = TimeUnit.SECONDS.toMillis((long) video.getDuration());
        } else {
            duration = 0;
        }
        Object[] row = new Object[7];
        row[0] = video.getPrimaryId();
        row[1] = video.getName();
        row[2] = video.getBriefOrDescription();
        row[3] = video.getThumbnailUrl();
        row[4] = video.getYear();
        row[5] = duration;
        row[6] = video.getPrimaryId();
        cursor.addRow(row);

    }
}
