package app.feed.holders;

import android.view.View;

import com.codes.entity.social.Post;

/**
 * Click handler bound to one post; it hands that post to the holder's openPost.
 */
public final class PostClickListener2 implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    @Override
    public final void onClick(View view) {
        holder.openPost(post);
    }

    public PostClickListener2(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }
}
