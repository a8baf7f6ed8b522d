package app.feed.holders;

import l.a.j0.g_2;

public final class ThumbnailHeightMapper implements g_2 {
    public static final ThumbnailHeightMapper INSTANCE = new ThumbnailHeightMapper();

    @Override
    public final Object apply(Object o) {
        Float aspectRatio = (Float) o;
        // Full-width height: width 1080 at ratio 1.5 gives 720. A ratio of 0 yields
        // Integer.MAX_VALUE.
        return (int) (InlineViewHolder.SCREEN_WIDTH / aspectRatio);
    }
}
