package app.search;

import com.codes.entity.CODESObject;
import com.codes.entity.Video;
import com.codes.globalsearch.GlobalSearchProvider;

import l.a.j0.g_2;

public final class VideoMapper implements g_2<CODESObject, Video> {

    public static final VideoMapper INSTANCE = new VideoMapper();

    @Override
    public final Video apply(CODESObject entity) {
        String[] columns = GlobalSearchProvider.COLUMNS;
        return (Video) entity;
    }
}
