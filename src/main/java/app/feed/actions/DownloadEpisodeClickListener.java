/*
 * Starts playback of a downloaded episode when its ready thumbnail is clicked. The adapter's
 * listener, reached through the holder, must be present for anything to happen. It must also be a
 * DownloadsFragment.EpisodeListener, or the cast throws ClassCastException. Playback itself goes
 * through UserProfileNavigator.playEpisode with the stored episode.
 */
package app.feed.actions;

import android.view.View;

import com.codes.entity.Video;
import com.codes.storage.StoredContent;

import app.main.core.navigation.UserProfileNavigator;
import app.feed.ui.DownloadsFragment;

public final class DownloadEpisodeClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public DownloadEpisodeClickListener(DownloadAdapter.DownloadViewHolder holder, StoredContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        DownloadAdapter.DownloadListener listener = holder.listener;
        if (listener != null) {
            Video episode = content.getEpisode();
            DownloadAdapter.DownloadListener episodeListener = (DownloadsFragment.EpisodeListener) listener;
            UserProfileNavigator.playEpisode(episode);
        }
    }
}
