/*
 * Receives the result of reporting a comment for one comment row. The progress indicator is hidden
 * first, whatever the outcome. A successful result swaps the old comment for the returned one and
 * shows the reported toast. A DataRequestException instead shows its own message in a short toast.
 */
package app.feed.holders;

import android.widget.Toast;

import com.ammo.runtime.tv.R;
import com.codes.entity.social.Comment;
import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.main.ui.util.ViewUtils;

/** The reported comment, as the server now has it (disabled), replaces the row's. */
public final class ReportCommentCallback implements RequestCallback {
    public final CommentViewHolder holder;
    public final Comment comment;

    public ReportCommentCallback(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onResponse(RequestResult result) {
        holder.hideProgress();
        try {
            holder.replaceComment(comment, (Comment) result.getData());
            ViewUtils.showToast(holder.itemView.getContext(), R.string.comment_reported);
        } catch (DataRequestException e) {
            ViewUtils.showToast(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
