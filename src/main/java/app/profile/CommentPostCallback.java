/*
 * Handles the server's reply after a comment is posted from a CommentFragment. On success it
 * clears the comment input and records analytics. It then posts the first returned comment and a
 * post-status event on the default EventBus. A DataRequestException instead prints the trace and
 * shows a failure toast, and the fragment's loading indicator is hidden in every case.
 */
package app.profile;

import android.content.Context;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.social.Comment;
import com.codes.network.content.DataContent;
import com.codes.network.exception.DataRequestException;

import app.core.AccountManager;
import app.core.api.Result;
import app.core.api.ResultCallback;
import app.core.events.CommentAddedEvent;
import app.core.events.PostStatusEvent;
import app.main.ui.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class CommentPostCallback implements ResultCallback {
    public final CommentFragment commentFragment;

    public CommentPostCallback(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public final void onResponse(Result result) {
        try {
            // Reading the response sits inside the try, so a DataRequestException raised here
            // skips every success step below and goes straight to the failure toast.
            final List<? extends CODESContentObject> children =
                ((DataContent) result.getData())
                    .getObjects();
            Timber.d("Comment added");
            // Clearing and tracking happen before the returned objects are checked, so they run
            // even when the reply carries no comment.
            commentFragment.commentInput.setText("");
            App.instance.services.getUiBridge()
                .trackEvent(R.string.event_comment_posted);
            App.instance.services.getUiBridge()
                .trackAction(commentFragment.getActivity(), AccountManager.ActionType.COMMENT);
            // Events go out only when at least one object came back; the first is taken as the new
            // comment and any others are ignored.
            if (!children.isEmpty()) {
                final Comment comment = ((Comment)children.get(0));
                EventBus.getDefault().post(new CommentAddedEvent(true, comment));
                // Carries the commenting user's primary id with a true status.
                EventBus.getDefault().post(new PostStatusEvent(commentFragment.currentUser.getPrimaryId(), true));
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
            final Context context = commentFragment.getContext();
            ViewUtils.showToast(context, R.string.comment_failed);
        } finally {
            commentFragment.hideLoading();
        }
    }
}
