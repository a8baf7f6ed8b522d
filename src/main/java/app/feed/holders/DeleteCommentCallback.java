/*
 * Receives the result of a delete request for a holder's comment. Progress ends first in either
 * case; then the comment is either taken out of the section's list or the error message is shown.
 */
package app.feed.holders;

import android.widget.Toast;

import com.codes.entity.social.Comment;
import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.main.ui.util.ViewUtils;

/** A deleted comment leaves the list; a refusal is shown and the row stays. */
public final class DeleteCommentCallback implements RequestCallback {
    public final CommentViewHolder holder;
    public final Comment comment;

    public DeleteCommentCallback(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onResponse(RequestResult result) {
        // Done before the outcome is known, so the options button comes back even when the delete
        // fails.
        holder.hideProgress();
        try {
            // The data itself is not used: a DataRequestException here means the server refused,
            // and replaceComment is skipped.
            result.getData();
            holder.replaceComment(comment, null);
        } catch (DataRequestException e) {
            ViewUtils.showToast(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
