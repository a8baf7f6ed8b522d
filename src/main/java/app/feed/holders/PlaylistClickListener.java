/*
 * Handles a tap on a row's playlist button, and the first matching case wins. Without a user
 * token, it shows the locked alert through the owner's clickListener, if one is set. A video
 * already in a playlist opens playlist options. Otherwise it opens the add-to-playlist screen, but
 * only when the view's context is a CODESMainActivity; in any other context nothing happens.
 */
package app.feed.holders;

import android.text.TextUtils;
import android.view.View;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.ui.CODESMainActivity;

public final class PlaylistClickListener implements View.OnClickListener {

    public final VideoListHolder owner;
    public final Video video;

    public PlaylistClickListener(VideoListHolder owner, Video video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            if (owner.clickListener != null) {
                owner.clickListener.showLockedAlert(
                        R.string.need_login_playlists,
                        R.string.event_locked_alert
                );
            }
            return;
        }

        if (video.isAddedToPlaylist()) {
            if (owner.clickListener != null) {
                owner.clickListener.showPlaylistOptions(v, video);
            }
            return;
        }

        if (v.getContext() instanceof CODESMainActivity) {
            ((CODESMainActivity) v.getContext()).showAddToPlaylist(video);
        }
    }
}
