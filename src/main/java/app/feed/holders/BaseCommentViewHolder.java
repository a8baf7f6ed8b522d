package app.feed.holders;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.entity.social.Comment;

import java.util.List;

import app.feed.actions.ContentListAdapter;
import app.main.core.navigation.UserProfileNavigator;
import app.ui.style.LinkActionListener;

/**
 * A comment row's frame: its options button, its progress while a request runs, and links in the
 * body that open in the app.
 */
public abstract class BaseCommentViewHolder extends InlineViewHolder implements LinkActionListener {
    public View optionsButton;
    public View progressView;

    public BaseCommentViewHolder(InlineConfig config) {
        super(config);
        optionsButton = itemView.findViewById(R.id.optionsButton);
        progressView = itemView.findViewById(R.id.progress);
    }

    /** A disabled (reported) comment shows faded, without its options. */
    public void setCommentEnabled(boolean enabled) {
        itemView.setAlpha(enabled ? 1f : .5f);
        optionsButton.setEnabled(enabled);
    }

    /** The menu shows when the user has any of the codes' permissions for the comment. */
    public void setupMenu(View anchor, List<String> permissions, String... codes) {
        boolean any = false;
        for (String code : codes) {
            any |= permissions.contains(code);
        }
        anchor.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        optionsButton.setVisibility(View.INVISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        optionsButton.setVisibility(View.VISIBLE);
    }

    /** Puts the server's answer for a comment in its place in the section's list; none removes it. */
    public void replaceComment(Comment comment, Comment answer) {
        ContentListAdapter adapter = (ContentListAdapter) ((RecyclerView) config.container).getAdapter();
        int position = adapter.items.indexOf(comment);
        if (position >= 0 && answer == null) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        } else if (position >= 0) {
            adapter.items.set(position, answer);
            // With a payload the row is re-bound in place, without the fade that would undo its dim.
            adapter.notifyItemChanged(position, answer);
        }
    }

    public abstract <T extends Comment> void deleteComment(T comment);

    public abstract <T extends Comment> void reportComment(T comment);

    @Override
    public void openLink(String link) {
        UserProfileNavigator.openUri(Uri.parse(link));
    }
}
