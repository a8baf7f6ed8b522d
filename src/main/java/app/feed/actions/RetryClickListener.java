/*
 * Built per bind with the row's holder and its stored content. A tap asks the app's store to
 * download the episode again only while the holder has a listener; otherwise it does nothing, and
 * the row's views are not updated here.
 */
package app.feed.actions;

import android.view.View;

import com.codes.app.App;
import com.codes.storage.StoredContent;

/**
 * Starts a failed episode's download again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public RetryClickListener(DownloadAdapter.DownloadViewHolder holder, StoredContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            App.instance.services.store().download(content.getEpisode());
        }
    }
}
