package app.feed.holders;

import android.view.View;

import app.navigation.UserProfileNavigator;

import com.codes.entity.social.Comment;
import com.codes.entity.social.Post;

/**
 * Click handler bound to one post. It opens the post author's profile, not the post itself.
 */
public final class PostUserClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final Post post;

    @Override
    public final void onClick(View view) {
        // Post widens to Comment here, so Post is a Comment subtype.
        Comment comment = this.post;
        // display the profile of the post's author
        UserProfileNavigator.profileFrom(comment.getUserInfo());
    }

    public PostUserClickListener(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }
}
