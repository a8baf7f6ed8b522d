/*
 * Handles a tap on a comment's share control by checking two conditions in order. A user who is
 * not logged in gets a login toast. A post whose permissions hold neither "SPS" nor "SPO" gets a
 * no-permission toast. Otherwise the post is shared using the holder's item view context.
 */
package app.feed.holders;

import android.view.View;

import com.ammo.runtime.tv.R;
import com.codes.entity.social.Post;

import app.core.user.UserSettings;
import app.main.ui.util.ViewUtils;

import java.util.Objects;

public final class CommentShareClickListener implements View.OnClickListener {
    public final FeedPresenter holder;
    public final Post post;

    public CommentShareClickListener(FeedPresenter holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        if (!UserSettings.isLoggedIn()) {
            ViewUtils.showToast(holder.itemView.getContext(), R.string.share_login);
        } else if (!post.getPermissions().contains("SPS") && !post.getPermissions().contains("SPO")) {
            ViewUtils.showToast(holder.itemView.getContext(), R.string.share_no_permission);
        } else {
            ViewUtils.shareComment(holder.itemView.getContext(), post);
        }
    }
}
