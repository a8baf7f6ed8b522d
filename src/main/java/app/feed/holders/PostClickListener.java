/*
 * Tap handler that asks the feed presenter to open the post captured at construction; the tapped
 * view is not used.
 */
package app.feed.holders;

import android.view.View;

import com.codes.entity.social.Post;

public final class PostClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    public PostClickListener(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        holder.openPost(post);
    }
}
