/*
 * Sends a share action for a fixed row position to the share adapter's listener, when one is
 * present. The position is captured when the listener is built. A present listener must be a
 * ShareOptions.ShareEvent for the cast to succeed, and an empty Optional makes the click do
 * nothing.
 */
package app.feed.actions;

import android.view.View;

import java.util.Optional;

public final class SelectionClickListener implements View.OnClickListener {
    public final ShareOptionsAdapter adapter;
    public final ShareOptionsAdapter.ShareViewHolder holder;
    public final int position;

    public SelectionClickListener(ShareOptionsAdapter adapter, ShareOptionsAdapter.ShareViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Optional hostOptional = adapter.listener;
        ShareActionConsumer consumer = new ShareActionConsumer(holder.action, position);
        Object host = hostOptional.orElse(null);
        if (host != null) {
            consumer.accept((ShareOptions.ShareEvent) host);
        }
    }
}
