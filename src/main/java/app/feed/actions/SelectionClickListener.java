package app.feed.actions;

import android.view.View;

import java.util.Optional;

/**
 * Click handler for one share row. It captures the adapter, holder and position at bind time, so a
 * click reports that row.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final ShareOptionsAdapter owner;
    public final ShareOptionsAdapter.ShareViewHolder entry;
    public final int position;

    public SelectionClickListener(ShareOptionsAdapter owner, ShareOptionsAdapter.ShareViewHolder entry, int position) {
        this.owner = owner;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ShareOptionsAdapter adapter = this.owner;
        ShareOptionsAdapter.ShareViewHolder holder = this.entry;
        int position = this.position;
        Optional autoDisposable = adapter.listener;
        ShareActionConsumer consumer = new ShareActionConsumer(holder.action, position);
        Object event = autoDisposable.orElse(null);
        // The consumer runs only when this field is non-null; otherwise the click does nothing.
        if (event != null) {
            consumer.accept((ShareOptions.ShareEvent) event);
        }
    }
}
