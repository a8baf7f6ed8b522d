/*
 * Shows one comment in a feed: bind fills the avatar, linkified body, date and options menu from a
 * Comment, and the delete and report actions send the comment's ids to the matching API endpoints.
 * Both actions show progress first and hand the outcome to a callback that holds this holder and
 * the comment. The request parameters come from the comment passed in, not from the one last
 * bound.
 */
package app.feed.holders;

import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.social.Comment;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.Endpoint;
import app.ui.style.ScreenUtils;

import timber.log.Timber;

public class CommentViewHolder extends BaseCommentViewHolder {

    public ImageView avatarView;

    public TextView bodyView;

    public TextView dateView;

    public CommentViewHolder(InlineViewHolder.InlineConfig config) {
        super(withType(config, InlineViewHolder.InlineType.COMMENT));
        avatarView = itemView.findViewById(R.id.userImageView);
        bodyView = itemView.findViewById(R.id.bodyView);
        dateView = itemView.findViewById(R.id.dateView);

        ScreenUtils.setPadding(bodyView, basePadding, basePadding, basePadding, 0);
        ScreenUtils.setPadding(dateView, basePadding);
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);

        // Non-comment content leaves every comment view as the previous bind set it.
        if (!(content instanceof Comment)) {
            return;
        }

        Comment comment = (Comment) content;
        setCommentEnabled(comment.isEnabled());

        // Without user info, the avatar keeps the image and click listener of an earlier bind.
        if (comment.getUserInfo() != null) {
            avatarView.setOnClickListener(null);
            imageLoader.load(comment.getUserInfo().getAvatar(), avatarView, 2131231369);
            avatarView.setOnClickListener(new UserProfileClickListener(comment.getUserInfo()));
        }

        bodyView.setText(ViewUtils.linkifyText(comment.getBody(), this, linkColor));
        // LinkMovementMethod is what lets the link spans from linkifyText react to taps.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());

        dateView.setText(ViewUtils.formatDate(comment.getDateInMillis()));
        optionsButton.setOnClickListener(new CommentMenuClickListener(this, comment));
        // Menu entries depend on the comment's permissions; the options listener is rebuilt on
        // each bind so it refers to the current comment.
        setupMenu(optionsButton, comment.getPermissions(), "SPX", "SPD", "SPE");
    }

    @Override
    public <T extends Comment> void deleteComment(T comment) {
        Timber.d("onDelete");
        showProgress();
        String parentId = comment.getParentId();
        String primaryId = comment.getPrimaryId();
        DeleteCommentCallback callback = new DeleteCommentCallback(this, comment);
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("delete_comment");
        Request request = client.requestFactory.create(endpoint);
        // String.valueOf on a null id sends the text "null" rather than failing.
        request.params.put("id", String.valueOf(primaryId));
        request.params.put("post_id", String.valueOf(parentId));
        client.execute("delete_comment", request, new ResponseHandler<>(Comment.class, callback, endpoint));
    }

    @Override
    public <T extends Comment> void reportComment(T comment) {
        showProgress();
        String parentId = comment.getParentId();
        String primaryId = comment.getPrimaryId();
        ReportCommentCallback callback = new ReportCommentCallback(this, comment);
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("report_comment");
        Request request = client.requestFactory.create(endpoint);
        // Same request shape as delete, sent to report_comment; the result is parsed as a Comment
        // and routed to ReportCommentCallback.
        request.params.put("post_id", String.valueOf(parentId));
        request.params.put("id", String.valueOf(primaryId));
        client.execute("report_comment", request, new ResponseHandler<>(Comment.class, callback, endpoint));
    }

    // The holder type has to be set on the config before it reaches the base constructor.
    private static InlineViewHolder.InlineConfig withType(InlineViewHolder.InlineConfig config,
                                                         InlineViewHolder.InlineType type) {
        config.type = type;
        return config;
    }
}
