/*
 * Tap handler that shares the captured post using the holder's item view context; it runs no login
 * or permission check before sharing.
 */
package app.feed.holders;

import android.view.View;

import com.codes.entity.social.Post;

import app.main.ui.util.ViewUtils;

public final class PostShareClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    public PostShareClickListener(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        ViewUtils.shareComment(holder.itemView.getContext(), post);
    }
}
