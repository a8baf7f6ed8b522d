package app.feed.actions;

import android.view.View;

import com.codes.storage.StoredContent;

/**
 * A tap on a stored episode's thumbnail plays it, as its play handler does.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public ImageClickListener(DownloadAdapter.DownloadViewHolder holder, StoredContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        new DownloadEpisodeClickListener(holder, content).onClick(v);
    }
}
