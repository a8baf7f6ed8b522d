/*
 * Returns the captured content cast to Video, ignoring its argument; the cast throws for content
 * that is not a Video.
 */
package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;

import java.util.function.Function;

public final class VideoOf implements Function<CODESContentObject, Video> {
    public final CODESContentObject it;

    @Override
    public final Video apply(CODESContentObject contentObject) {
        return (Video) it;
    }

    public VideoOf(CODESContentObject it) {
        this.it = it;
    }
}
