/*
 * Opens the profile of the comment's author on tap, using the user info of the comment captured at
 * construction; the holder is only null-checked first.
 */
package app.feed.holders;

import android.view.View;

import com.codes.entity.social.Post;

import app.main.core.navigation.UserProfileNavigator;

import java.util.Objects;

public final class CommentUserClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post comment;

    public CommentUserClickListener(FeedPresenter holder, Post comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        UserProfileNavigator.openProfile(comment.getUserInfo());
    }
}
