package app.progress;

import android.content.Context;
import android.content.SharedPreferences;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;

/**
 * The watch position of each video on this device, kept in preferences by video id.
 */
public final class WatchProgress {

    private WatchProgress() {
    }

    private static SharedPreferences preferences() {
        return App.instance.getSharedPreferences("watch_progress", Context.MODE_PRIVATE);
    }

    /** Brings a video's last watched second up to the position stored on this device. */
    public static void update(CODESContentObject content) {
        if (content instanceof Video) {
            Video video = (Video) content;
            long stored = preferences().getLong(video.getId(), -1);
            if (stored >= 0) {
                video.setLastWatchedSec(stored / 1000);
            }
        }
    }

    public static long getPositionMillis(Video video) {
        return preferences().getLong(video.getId(), video.getLastWatchedSec() * 1000);
    }

    public static void save(Video video, long positionMillis) {
        preferences().edit().putLong(video.getId(), positionMillis).apply();
        video.setLastWatchedSec(positionMillis / 1000);
    }
}
