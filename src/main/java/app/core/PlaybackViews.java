package app.core;

import android.view.View;
import android.widget.ImageView;

import com.codes.entity.Video;

/**
 * The play icon over a video's thumbnail: hidden for a linear channel or when asked, larger on
 * wide cells; otherwise it keeps the visibility its cell gave it.
 */
public final class PlaybackViews {

    private PlaybackViews() {
    }

    public static void bindPlayIcon(Video video, ImageView icon, boolean widescreen, boolean hidden) {
        if (hidden || !video.isValidVOD()) {
            icon.setVisibility(View.GONE);
        }
        float scale = widescreen ? 1.5f : 1f;
        icon.setScaleX(scale);
        icon.setScaleY(scale);
    }
}
