/*
 * Binds a social post into an inline feed row and turns each tap into navigation. The constructor
 * forces the config's type to POST before the base class sees it, finds the row's views and styles
 * them from the theme. bind fills them again on every reuse of the holder. openLink takes links
 * from the body, and the open methods pass navigation to UserProfileNavigator or to the main
 * activity.
 */
package app.feed.holders;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.UserInfo;
import com.codes.entity.social.Post;
import com.codes.ui.CODESMainActivity;

import app.content.create.CreateContentFragment;
import app.core.user.UserSettings;
import app.main.core.navigation.UserProfileNavigator;
import app.main.ui.util.ViewUtils;
import app.ui.style.LinkActionListener;
import app.ui.style.ScreenUtils;

/**
 * A post row: the author's avatar and name, the body with its links, the date, and the comment,
 * re-post and share buttons. A tap elsewhere opens the post with its comments.
 */
public class FeedPresenter extends InlineViewHolder implements LinkActionListener {
    public ImageView avatarView;
    public TextView userNameView;
    public TextView bodyView;
    public TextView dateView;
    public TextView commentButton;
    public TextView shareButton;
    public TextView repostButton;

    public FeedPresenter(InlineConfig config) {
        // withType has to run inside the super call, so the base constructor already receives the
        // POST type.
        super(withType(config, InlineType.POST));
        avatarView = itemView.findViewById(R.id.userImageView);
        userNameView = itemView.findViewById(R.id.userNameView);
        bodyView = itemView.findViewById(R.id.bodyView);
        dateView = itemView.findViewById(R.id.dateView);
        commentButton = itemView.findViewById(R.id.commentButton);
        shareButton = itemView.findViewById(R.id.shareButton);
        repostButton = itemView.findViewById(R.id.repostButton);
        ViewUtils.applyTextStyle(userNameView, themeManager.getPrimaryStyle(), linkColor);
        ViewUtils.applyStyle(bodyView, themeManager.getPrimaryStyle());
        ViewUtils.applyStyle(dateView, themeManager.getSecondaryStyle());
        ViewUtils.applyTextStyle(commentButton, themeManager.getSecondaryStyle(), actionTextColor);
        ViewUtils.applyTextStyle(shareButton, themeManager.getSecondaryStyle(), actionTextColor);
        ViewUtils.applyTextStyle(repostButton, themeManager.getSecondaryStyle(), actionTextColor);
        ScreenUtils.setPadding(bodyView, basePadding);
    }

    /**
     * Sets the type on the caller's own config object and returns that same object, so it can be
     * used as the argument to super(...), where no statement may run first.
     */
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        // Content that is not a Post stops after the base binding, and the views below are left as
        // they are.
        if (!(content instanceof Post)) {
            return;
        }
        Post post = (Post) content;
        UserInfo author = post.getUserInfo();
        // With no author, a null address is passed together with the fixed placeholder resource
        // id.
        imageLoader.load(author == null ? null : author.getAvatar(), avatarView, 2131231369);
        userNameView.setText(author == null ? null : author.getUsername());
        // Profile taps are wired only when the post has an author to open.
        if (author != null) {
            avatarView.setOnClickListener(new PostUserClickListener(this, post));
            userNameView.setOnClickListener(new CommentUserClickListener(this, post));
        }
        // The body is linkified with this holder as its LinkActionListener, whose openLink parses
        // a link into a Uri for the navigator. LinkMovementMethod makes the link spans respond to
        // touches.
        bodyView.setText(ViewUtils.linkifyText(post.getBody(), this, linkColor));
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyView.setOnClickListener(new PostClickListener(this, post));
        // A date of zero or less counts as absent and clears the text, so the epoch start is never
        // formatted.
        dateView.setText(post.getDateInMillis() > 0 ? ViewUtils.formatDate(post.getDateInMillis()) : null);
        commentButton.setOnClickListener(new CommentClickListener(this, post));
        // The user's own posts share without the sign-in and permission checks.
        shareButton.setOnClickListener(UserSettings.isCurrentUser(author)
                ? new PostShareClickListener(this, post) : new CommentShareClickListener(this, post));
        repostButton.setOnClickListener(v -> openRePost(post));
        // The whole row uses the same listener type as the body, so a tap anywhere else also opens
        // the post.
        itemView.setOnClickListener(new PostClickListener(this, post));
    }

    public void openPost(Post post) {
        UserProfileNavigator.openContent(post);
    }

    /** Opens the create screen in re-post mode, with the post as its "post" argument. */
    public void openRePost(Post post) {
        // The post travels as a Serializable argument under "post". The tracked current activity
        // must be a CODESMainActivity, or the cast that shows the fragment throws
        // ClassCastException.
        Bundle args = new Bundle();
        args.putSerializable("post", post);
        CreateContentFragment create = new CreateContentFragment();
        create.setArguments(args);
        ((CODESMainActivity) App.instance.activityTracker.current).showFragment(create);
    }

    public void openUser(UserInfo user) {
        UserProfileNavigator.openProfile(user);
    }

    @Override
    public void openLink(String link) {
        // The link string is parsed into a Uri without checks; what the link opens is left to
        // UserProfileNavigator.
        UserProfileNavigator.openUri(Uri.parse(link));
    }
}
