package app.feed.holders;

import android.view.View;

import app.main.core.navigation.UserProfileNavigator;

import com.codes.entity.social.Comment;
import com.codes.entity.social.Post;

/**
 * Click handler bound to one post. It opens the post author's profile, not the post itself.
 */
public final class PostUserClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    @Override
    public final void onClick(View view) {
        // Post widens to Comment here, so Post is a Comment subtype.
        Comment comment = this.post;
        // display the profile of the post's author
        UserProfileNavigator.openProfile(comment.getUserInfo());
    }

    public PostUserClickListener(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }
}
