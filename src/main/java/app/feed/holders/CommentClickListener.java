/*
 * Opens the comment screen for a post on click. It first checks that the user is logged in and
 * that the post's permissions contain "SPC"; each failed check shows its own toast.
 */
package app.feed.holders;

import android.view.View;

import com.ammo.runtime.tv.R;
import com.codes.entity.social.Post;

import app.core.user.UserSettings;
import app.main.core.navigation.UserProfileNavigator;
import app.main.ui.util.ViewUtils;
import app.navigation.actions.CommentAction;

public final class CommentClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    public CommentClickListener(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        // Login is checked first, so a logged-out user gets the login toast whatever the post's
        // permissions are.
        if (!UserSettings.isLoggedIn()) {
            ViewUtils.showToast(holder.itemView.getContext(), R.string.comment_login);
        } else if (!post.getPermissions().contains("SPC")) {
            ViewUtils.showToast(holder.itemView.getContext(), R.string.comment_no_permission);
        } else {
            UserProfileNavigator.openCommentScreen(new CommentAction(post));
        }
    }
}
