/*
 * Built per bind with the row's holder and its stored content. The delete is sent to the app's
 * store only while the holder has a listener, so a row without one ignores the tap; the row's
 * views are not changed here.
 */
package app.feed.actions;

import android.view.View;

import com.codes.app.App;
import com.codes.storage.StoredContent;

/**
 * Removes a stored episode from the store and its file from the device.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public DeleteClickListener(DownloadAdapter.DownloadViewHolder holder, StoredContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            App.instance.services.store().delete(content.getEpisode());
        }
    }
}
