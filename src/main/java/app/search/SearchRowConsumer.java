package app.search;

import android.database.MatrixCursor;

import com.codes.entity.Video;
import com.codes.globalsearch.GlobalSearchProvider;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;


public final class SearchRowConsumer implements Consumer<Video> {
    public final MatrixCursor cursor;

    public SearchRowConsumer(MatrixCursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void accept(Video video) {
        MatrixCursor cursor = this.cursor;
        String[] columns = GlobalSearchProvider.COLUMNS;
        long duration;
        if (video.getDuration() > 0) {
            duration = TimeUnit.SECONDS.toMillis((long) video.getDuration());
        } else {
            duration = 0;
        }
        Object[] objArr = new Object[7];
        objArr[0] = video.getPrimaryId();
        objArr[1] = video.getName();
        objArr[2] = video.getBriefOrDescription();
        objArr[3] = video.getThumbnailUrl();
        objArr[4] = video.getYear();
        objArr[5] = duration;
        objArr[6] = video.getPrimaryId();
        cursor.addRow(objArr);

    }
}
