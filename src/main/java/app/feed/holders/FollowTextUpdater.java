package app.feed.holders;

import com.codes.entity.profile.UserSocial;

import l.a.j0.d;

/**
 * Following shows the unfollow label, otherwise the follow label. The argument must be a
 * UserSocial.
 */
public final class FollowTextUpdater implements d {
    public final UserHeaderViewHolder holder;

    @Override
    public final void accept(Object o) {
        UserHeaderViewHolder holder = this.holder;
        UserSocial social = (UserSocial) o;
        holder.followTextView.setText(social.isFollowing() ? holder.unfollowLabel : holder.followLabel);
    }

    public FollowTextUpdater(UserHeaderViewHolder holder) {
        this.holder = holder;
    }
}
