/*
 * Sets the holder's follow button text from a UserSocial, using the unfollow label when the user
 * is already followed and the follow label otherwise.
 */
package app.feed.holders;

import com.codes.entity.profile.UserSocial;

import java.util.function.Consumer;

public final class FollowTextUpdater implements Consumer {
    public final UserViewHolder holder;

    @Override
    public final void accept(Object o) {
        UserSocial social = (UserSocial) o;
        holder.followView.setText(social.isFollowing() ? holder.unfollowLabel : holder.followLabel);
    }

    public FollowTextUpdater(UserViewHolder holder) {
        this.holder = holder;
    }
}
