/*
 * Builds the popup afresh on each tap from the comment's current permissions, so its items match
 * the permissions at tap time. Choosing an item hands the comment back to the holder to delete or
 * report it.
 */
package app.feed.holders;

import android.view.View;
import android.widget.PopupMenu;

import com.ammo.runtime.tv.R;
import com.codes.entity.social.Comment;

/**
 * Shows a comment's options as the user may use them: report (permission "SPX") and delete
 * ("SPD").
 */
public final class CommentMenuClickListener implements View.OnClickListener {
    public final CommentViewHolder holder;
    public final Comment comment;

    public CommentMenuClickListener(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        if (comment.getPermissions().contains("SPX")) {
            menu.getMenu().add(0, R.string.report, 0, R.string.report);
        }
        // A comment with neither permission still gets a popup, an empty one.
        if (comment.getPermissions().contains("SPD")) {
            menu.getMenu().add(0, R.string.delete, 0, R.string.delete);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.string.delete) {
                holder.deleteComment(comment);
            } else {
                holder.reportComment(comment);
            }
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
    }
}
