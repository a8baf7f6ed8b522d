package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;

import l.a.j0.g_2;

public final class VideoOf implements g_2<CODESContentObject, Video> {
    public final CODESContentObject it;

    @Override
    public final Video apply(CODESContentObject contentObject) {
        // Ignores its argument and casts the captured object. A non-Video throws
        // ClassCastException.
        return (Video) it;
    }

    public VideoOf(CODESContentObject it) {
        this.it = it;
    }
}
