package app.feed.holders;

import app.analytics.Analytics;
import app.network.FollowCallback;
import app.network.RequestResult;

import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;
import com.codes.network.exception.DataRequestException;

/**
 * Runs after a follow or unfollow request. On success it flips the locally stored following flag,
 * reports it, and refreshes the button.
 */
public final class FollowToggleCallback implements FollowCallback {
    public final UserHeaderViewHolder holder;
    public final UserInfo user;

    @Override
    public final void onResult(RequestResult result) {
        try {
            // A DataRequestException from get skips everything below, so the flag, analytics and
            // button keep their previous state.
            result.get();
            Object value = user.getSocial().a;
            if (value != null) {
                UserSocial social = (UserSocial) value;
                // The new value is the inverse of the stored one, so each successful callback
                // toggles it once.
                boolean follow = !social.isFollowing();
                social.setFollowing(follow);

                if (follow) {
                    Analytics.trackFollow();
                } else {
                    Analytics.trackUnfollow();
                }

                // update button text
                holder.updateFollowState(user);
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public FollowToggleCallback(UserHeaderViewHolder holder, UserInfo user) {
        this.holder = holder;
        this.user = user;
    }
}
