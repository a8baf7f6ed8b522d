/*
 * Handles the answer to a follow or unfollow request for one user. Calling getData first means the
 * steps below run only for a successful result. It then flips the cached following flag and tracks
 * an event that matches the new state. Finally it rebinds the holder so the button text matches. A
 * user without social data is left unchanged, and nothing is tracked.
 */
package app.feed.holders;

import app.core.api.RequestResult;
import app.network.FollowCallback;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;
import com.codes.network.exception.DataRequestException;

public final class FollowToggleCallback implements FollowCallback {
    public final UserViewHolder holder;
    public final UserInfo user;

    @Override
    public final void onResult(RequestResult result) {
        try {
            // A DataRequestException from getData skips everything below, so the flag, analytics
            // and button keep their previous state.
            result.getData();
            UserSocial social = user.getSocial().orElse(null);
            if (social != null) {
                // The new state is the inverse of the cached one. A cached false becomes true, so
                // event_follow is tracked and the button then offers the unfollow label.
                boolean follow = !social.isFollowing();
                social.setFollowing(follow);

                if (follow) {
                    App.instance.services.getUiBridge().trackEvent(R.string.event_follow);
                } else {
                    App.instance.services.getUiBridge().trackEvent(R.string.event_unfollow);
                }

                // update button text
                holder.bindSocial(user);
            }
        } catch (DataRequestException e) {
            // A failed request is only printed, so the cached flag and the button keep their
            // previous state.
            e.printStackTrace();
        }
    }

    public FollowToggleCallback(UserViewHolder holder, UserInfo user) {
        this.holder = holder;
        this.user = user;
    }
}
