/*
 * Opens the author's profile for one post, passing the post's UserInfo to UserProfileNavigator
 * each time the view is clicked.
 */
package app.feed.holders;

import android.view.View;

import app.main.core.navigation.UserProfileNavigator;

import com.codes.entity.social.Post;

public final class PostUserClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    @Override
    public final void onClick(View view) {
        // display the profile of the post's author
        UserProfileNavigator.openProfile(post.getUserInfo());
    }

    public PostUserClickListener(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }
}
