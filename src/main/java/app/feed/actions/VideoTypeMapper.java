/*
 * Picks a video row type by testing the filter flags in order: showcase, collectionMode,
 * withDetails, simple, withProgress, and VIDEO when none holds. The first match wins, so
 * collectionMode together with withDetails gives VIDEO_COLLECTION_MODE.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class VideoTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final VideoTypeMapper INSTANCE = new VideoTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return filter.isShowcase() ? ContentListAdapter.ViewType.SHOWCASE_VIDEO : filter.collectionMode ? ContentListAdapter.ViewType.VIDEO_COLLECTION_MODE : filter.withDetails ? ContentListAdapter.ViewType.VIDEO_WITH_DETAILS : filter.simple ? ContentListAdapter.ViewType.SIMPLE : filter.withProgress ? ContentListAdapter.ViewType.VIDEO_WITH_PROGRESS : ContentListAdapter.ViewType.VIDEO;
    }
}
