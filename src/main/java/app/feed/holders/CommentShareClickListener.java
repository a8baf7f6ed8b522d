package app.feed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.entity.social.Comment;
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
        RecyclerView.ViewHolder presenter = holder;
        Comment comment = post;
        Objects.requireNonNull(presenter);
        // Login is checked first, so a logged-out user sees the login toast even for a shareable
        // comment.
        if (!UserSettings.isLoggedIn()) {
            ViewUtils.showToast(presenter.itemView.getContext(), R.string.share_login);
        } else if (!comment.getPermissions().contains("SPS") && !comment.getPermissions().contains("SPO")) {
            ViewUtils.showToast(presenter.itemView.getContext(), R.string.share_no_permission);
        } else {
            ViewUtils.shareComment(presenter.itemView.getContext(), comment);
        }
    }
}
