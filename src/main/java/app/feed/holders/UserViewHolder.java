/*
 * Binds a user row whose contents depend on the user's display type. A leader row shows points
 * instead of the screen name. A follow-list row shows a follow button for anyone but the current
 * user, and any other row shows a post count. The constructor styles every view once from the
 * theme and sizes the avatar from the secondary font size. bind resets all optional views to a
 * default visibility, reveals what the display type needs, and makes the row open the user's
 * profile.
 */
package app.feed.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;
import com.codes.entity.row.Gamification;
import com.codes.ui.view.custom.RoundRectLayout;

import app.core.user.UserSettings;
import app.main.ui.util.ViewUtils;
import app.ui.style.FontStyles;
import app.ui.style.ScreenUtils;

import java.util.Optional;

public class UserViewHolder extends InlineViewHolder {
    public ImageView avatarView;
    public TextView userNameView;
    public TextView screenNameView;
    public TextView postsCountView;
    public TextView followView;
    public TextView pointsView;

    /**
     * Field initializers run after the super constructor, so itemView already exists when these
     * labels are looked up.
     */
    public final String followLabel = this.itemView.getContext().getString(R.string.follow);
    public final String unfollowLabel = this.itemView.getContext().getString(R.string.unfollow);

    public UserViewHolder(InlineConfig config) {
        super(applyType(config, InlineType.USER));
        avatarView = itemView.findViewById(R.id.userImageView);
        userNameView = itemView.findViewById(R.id.userNameView);
        screenNameView = itemView.findViewById(R.id.userScreenNameView);
        postsCountView = itemView.findViewById(R.id.countPostsView);
        followView =  itemView.findViewById(R.id.followView);
        pointsView =  itemView.findViewById(R.id.pointsView);

        // configure the layout
        View container = itemView.findViewById(R.id.item_layout);
        if (container != null) {
            container.setBackgroundColor(secondaryColor);
        }

        FontStyles.Style primary = themeManager.getPrimaryStyle();
        ViewUtils.applyTextStyle(userNameView, primary, linkColor);

        FontStyles.Style secondary = themeManager.getSecondaryStyle();
        ViewUtils.applyStyle(screenNameView, secondary);
        ViewUtils.applyStyle(postsCountView, secondary);

        // A userImageRadius of 0 skips rounding and padding of the image layout.
        if (userImageRadius != 0) {
            RoundRectLayout roundRectLayout = itemView.findViewById(R.id.imageLayout);
            roundRectLayout.setCornerRadius(userImageRadius);
            ScreenUtils.setPadding(roundRectLayout, basePadding);
        }

        ((ViewGroup.MarginLayoutParams) followView.getLayoutParams()).setMarginEnd(basePadding);
        ((ViewGroup.MarginLayoutParams) pointsView.getLayoutParams()).setMarginEnd(basePadding);

        // Both views use the primary style at the secondary style's size. The follow text then
        // takes actionTextColor, and the points keep the primary colour.
        ViewUtils.applyStyleWithColor(followView, primary, themeManager.getSecondaryStyle().size);
        followView.setTextColor(actionTextColor);
        ViewUtils.applyStyleWithColor(pointsView, primary, themeManager.getSecondaryStyle().size);
        pointsView.setTextColor(primary.color);

        // user avatar
        float avatarSize = themeManager.getSecondaryStyle().size;
        // Example: a secondary size of 10 grows by a fifth to 12 and is tripled to 36 dp. That is
        // converted to pixels and truncated to int for both sides.
        avatarSize += avatarSize * 0.2f;
        avatarSize = ViewUtils.dpToPx(avatarSize * 3);
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = (int) avatarSize;
        params.height = (int) avatarSize;
    }

    private static InlineConfig applyType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);

        if (!(content instanceof UserInfo)) {
            return;
        }
        UserInfo userInfo = (UserInfo) content;
        userNameView.setText(userInfo.getUsername());
        screenNameView.setText(userInfo.getScreenName());
        imageLoader.load(userInfo.getAvatar(), avatarView, 2131231369);
        // Every optional view is reset first so a recycled row shows none of the previous user's
        // extras; only the screen name starts visible.
        pointsView.setVisibility(View.GONE);
        followView.setVisibility(View.GONE);
        postsCountView.setVisibility(View.GONE);
        screenNameView.setVisibility(View.VISIBLE);

        if (userInfo.isDisplayType("leader")) {
            // A leader without gamification shows no points, but the screen name is still hidden.
            Gamification gamification = userInfo.getGamification().orElse(null);
            if (gamification != null) {
                pointsView.setText(gamification.getPoints());
                pointsView.setVisibility(View.VISIBLE);
            }
            screenNameView.setVisibility(View.GONE);
        } else if (userInfo.isDisplayType("follow_list")) {
            // The current user gets no follow button on their own row, and no follow listener or
            // social text is set for them.
            boolean isMe = UserSettings.isCurrentUser(userInfo);
            if (!isMe) {
                followView.setVisibility(View.VISIBLE);
                bindSocial(userInfo);
                followView.setOnClickListener(new FollowClickListener(this, userInfo));
            }
        } else {
            UserSocial social = userInfo.getSocial().orElse(null);
            if (social != null) {
                // The plural is chosen from the integer count, while the shown number comes from
                // getNumPosts. The text is that number and the label joined by a space. A count of
                // 0 or missing social data leaves the view hidden.
                if (social.getPostsInt() > 0) {
                    String label = postsCountView.getContext().getResources().getQuantityString(R.plurals.posts_count, social.getPostsInt());
                    postsCountView.setText(String.format("%1$s %2$s", social.getNumPosts(), label));
                    postsCountView.setVisibility(View.VISIBLE);
                }
            }
        }
        itemView.setOnClickListener(new UserProfileClickListener(userInfo));
    }

    /**
     * Hands the user's social data to a FollowTextUpdater built on this holder. With no social
     * data, the updater is never called.
     */
    public final void bindSocial(UserInfo userInfo) {
        Optional<UserSocial> social = userInfo.getSocial();
        FollowTextUpdater updater = new FollowTextUpdater(this);
        UserSocial value = social.orElse(null);
        if (value != null) {
            updater.accept(value);
        }
    }
}
