/*
 * Builds a plain-text send intent for one video when tapped and starts it from the tapped view's
 * context.
 */
package app.feed.holders;

import android.content.Intent;
import android.view.View;

import com.codes.entity.Video;

/**
 * Shares a video's name and link through the system's share sheet.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final VideoListHolder owner;
    public final Video video;

    public ShareClickListener(VideoListHolder owner, Video video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // The video name serves as the subject and as the chooser title. The text puts the name on
        // one line and the link on the next.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, video.getName())
                .putExtra(Intent.EXTRA_TEXT, video.getName() + "\n" + video.getLink());
        view.getContext().startActivity(Intent.createChooser(send, video.getName()));
    }
}
