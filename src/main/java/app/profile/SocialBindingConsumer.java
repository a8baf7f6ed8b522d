package app.profile;

import com.ammo.runtime.tv.R;
import com.codes.entity.profile.UserSocial;

import java.util.function.Consumer;

/**
 * The follow button offers to unfollow a followed user and to follow any other.
 */
public final class SocialBindingConsumer implements Consumer<UserSocial> {
    public final UserProfileFragment profile;

    public SocialBindingConsumer(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(UserSocial social) {
        profile.followButton.setText(social.isFollowing() ? R.string.unfollow : R.string.follow);
    }
}
