package app.core;

import android.view.View;
import android.widget.ImageView;

import com.codes.entity.Video;

/**
 * The play icon over a video's thumbnail: shown for videos on demand, larger on wide cells.
 */
public final class PlaybackViews {

    private PlaybackViews() {
    }

    public static void bindPlayIcon(Video video, ImageView icon, boolean widescreen, boolean hidden) {
        icon.setVisibility(!hidden && video.isValidVOD() ? View.VISIBLE : View.GONE);
        float scale = widescreen ? 1.5f : 1f;
        icon.setScaleX(scale);
        icon.setScaleY(scale);
    }
}
