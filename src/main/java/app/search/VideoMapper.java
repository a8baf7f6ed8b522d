/*
 * Stateless function that downcasts each entity to Video, shared through INSTANCE. A non-Video
 * input throws ClassCastException.
 */
package app.search;

import com.codes.entity.CODESObject;
import com.codes.entity.Video;

import java.util.function.Function;

public final class VideoMapper implements Function<CODESObject, Video> {

    public static final VideoMapper INSTANCE = new VideoMapper();

    @Override
    public final Video apply(CODESObject entity) {
        return (Video) entity;
    }
}
